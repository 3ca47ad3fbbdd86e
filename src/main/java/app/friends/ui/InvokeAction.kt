/*
 * Wraps a lambda in a function object whose invoke runs it.
 */
package app.friends.ui

class InvokeAction(val action: () -> Unit) : () -> Unit {

    override fun invoke() = action()
}
