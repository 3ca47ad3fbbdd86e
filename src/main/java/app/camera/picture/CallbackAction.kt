/*
 * Wraps a no-argument lambda as a function object whose invoke simply runs it.
 */
package app.camera.picture

class CallbackAction(private val callback: (() -> Unit)) : () -> Unit {
    override fun invoke() {
        callback()
    }


}
