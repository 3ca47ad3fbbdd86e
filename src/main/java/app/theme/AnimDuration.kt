/*
 * Four animation duration values, from short 200 to long 800.
 */
package app.theme

data class AnimDuration(
    val short: Int = 200,
    val default: Int = 300,
    val medium: Int = 500,
    val long: Int = 800,
)
