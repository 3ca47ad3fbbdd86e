/*
 * Shared Boolean callback that ignores its argument and does nothing.
 */
package app.deleteaccount

val ToggleNoOpCallback = object : (Boolean) -> Unit {
    override fun invoke(ignored: Boolean) {
        // no-op
    }
}
