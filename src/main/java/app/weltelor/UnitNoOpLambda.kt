/*
 * Callback that does nothing, for places that need a () -> Unit.
 */
package app.weltelor

private object UnitNoOpLambda : () -> Unit {
    override fun invoke() {}
}
