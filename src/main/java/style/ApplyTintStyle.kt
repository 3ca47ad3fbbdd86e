/*
 * Callable that replaces the builder's style with a copy using the given tint.
 */
package style

import tint.Tint

class ApplyTintStyle(
    private val state: Location2.Builder,
    private val tint: Tint
) : () -> Unit {

    override fun invoke() {
        state.style = state.style.copy(tint = tint)
    }
}
