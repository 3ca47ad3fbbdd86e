/*
 * Wraps a no-argument action so each invoke runs it once.
 */
package app.timeline.reactions

class ActionInvoker(
    private val action: () -> Unit
) : () -> Unit {

    override fun invoke() {
        action()
    }
}
