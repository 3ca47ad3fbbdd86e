/*
 * Second do-nothing zero-argument callback, separate from NoArgUnitAction.
 */
package detail

public object NoArgUnitActionAlt : () -> Unit {
    public override operator fun invoke() {
        return
    }
}
