/*
 * A lambda that does nothing, passed as loadMore in the preview.
 */
package app.friends.ui

object NoOpRetry : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
