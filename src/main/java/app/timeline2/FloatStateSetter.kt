/*
 * Wraps a MutableState<Float> as a (Float) -> Unit that overwrites the state's value on each call.
 */
package app.timeline2

import androidx.compose.runtime.MutableState

internal class FloatStateSetter(
    private val floatState: MutableState<Float>,
) : (Float) -> Unit {

    override fun invoke(value: Float) {
        floatState.value = value
    }
}
