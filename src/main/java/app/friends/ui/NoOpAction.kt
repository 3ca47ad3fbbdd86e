/*
 * A lambda that does nothing, passed as onRefresh in the preview.
 */
package app.friends.ui

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
