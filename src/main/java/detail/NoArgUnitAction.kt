/*
 * Zero-argument callback that does nothing, used as a default action.
 */
package detail

public object NoArgUnitAction : () -> Unit {
    public override operator fun invoke() {
        return
    }
}
