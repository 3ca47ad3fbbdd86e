/*
 * Single-method callback taking one value with no result; a lambda can implement it.
 */
package app.func

fun interface Consumer<T> {
    fun accept(t: T)
}
