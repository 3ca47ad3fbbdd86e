/*
 * Wraps a no-argument callback in a callable object that forwards each invocation.
 */
package app.imagecrop

class CallbackInvoker (val callback: () -> Unit) : () -> Unit {
    override operator fun invoke() = callback()
}
