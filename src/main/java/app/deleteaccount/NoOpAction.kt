/*
 * A shared no-argument callback that does nothing when invoked.
 */
package app.deleteaccount

object NoOpAction : () -> Unit {
    override fun invoke() { }
}
