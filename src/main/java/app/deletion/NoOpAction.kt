/*
 * A shared singleton function object that does nothing when invoked.
 */
package app.deletion

object NoOpAction : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
