/*
 * Function object that writes each Boolean it receives into the given mutable state.
 */
package app.timeline.reactions

import androidx.compose.runtime.MutableState

class BooleanStateSetter(
        private val isExpandedState: MutableState<Boolean>
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        isExpandedState.value = value
    }
}
