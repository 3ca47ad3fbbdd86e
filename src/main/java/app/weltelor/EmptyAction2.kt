/*
 * A shared no-op callback for places that need a () -> Unit.
 */
package app.weltelor

object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
