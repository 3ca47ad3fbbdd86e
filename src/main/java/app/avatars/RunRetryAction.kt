/*
 * Wraps a callback and calls it once per invocation, adding nothing.
 */
package app.avatars

class RunRetryAction (private val onClick: () -> Unit):() -> Unit {
    override fun invoke() {onClick()}
}
