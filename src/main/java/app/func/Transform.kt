/*
 * Single-method mapping from P to R that a lambda can implement.
 */
package app.func

fun interface Transform<P, R> {
    fun apply(p: P): R
}
