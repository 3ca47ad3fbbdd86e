/*
 * Wraps a MutableState<Boolean> as a (Boolean) -> Unit callback that overwrites its value.
 */
package app.gallery

import androidx.compose.runtime.MutableState

class BooleanStateSetter(
    private val state: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        state.value = value
    }
}
