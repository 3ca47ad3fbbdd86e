/*
 * Callable that replaces the builder's style with a copy holding the given shape.
 */
package style

import shape.Shape

class ApplyShapeStyle(
    private val state: Location2.Builder,
    private val shape: Shape
) : () -> Unit {

    override fun invoke() {
        state.style = state.style.copy(shape = shape)
    }
}
