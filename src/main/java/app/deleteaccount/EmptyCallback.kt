/*
 * Singleton no-op callback; being an object, every reference shares one instance.
 */
package app.deleteaccount

object EmptyCallback : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
