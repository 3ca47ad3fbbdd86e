/*
 * Reads the state on each call, so callers always get the current fraction.
 */
package app.timeline2

import androidx.compose.runtime.MutableState

class ScrollFractionLambda(private val scrollFractionState: MutableState<Float>) : () -> Float {
    override fun invoke() = scrollFractionState.value
}
