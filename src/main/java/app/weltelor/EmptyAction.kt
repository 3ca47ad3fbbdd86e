/*
 * Shared no-op callback that can fill any slot needing a click action.
 */
package app.weltelor

object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
