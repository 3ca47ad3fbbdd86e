/*
 * Callable that sets the builder's style elevation to a fixed 2.
 */
package style

class ApplyElevationStyle(
    private val state: Location2.Builder
) : () -> Unit {

    private val elevation = 2f

    override fun invoke() {
        state.style = state.style.copy(elevation = elevation)
    }
}
