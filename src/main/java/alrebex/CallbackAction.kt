/*
 * Wraps a no-argument callback as a function object that forwards each call.
 */
package alrebex

public class CallbackAction(val action: () -> Unit) : () -> Unit {
    public override fun invoke() {
        action.invoke()
    }
}
