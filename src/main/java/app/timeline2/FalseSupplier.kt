/*
 * Function object that always returns false, used as a default factory.
 */
package app.timeline2

object FalseSupplier : () -> Boolean {
    override operator fun invoke(): Boolean = false
}
