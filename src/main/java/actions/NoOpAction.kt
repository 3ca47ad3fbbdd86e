/*
 * A shared no-argument callback whose invocation has no effect.
 */
package actions

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
