/*
 * Int callback that discards its argument, used where a no-op handler is required.
 */
package detail

public object IntIgnoringLambda : (Int) -> Unit {
    public override operator fun invoke(number: Int) {
        return
    }
}
