package app.mentions.ui

import androidx.compose.runtime.MutableState
import app.interaction.ButtonPriority

/**
 * Stores the selected button priority in the given state.
 */
class ReactionsStateSetter(
    private val stateHolder: MutableState<ButtonPriority>,
) : (ButtonPriority) -> Unit {
    /**
     * The latest call wins; no transition between priorities is checked.
     */
    override fun invoke(buttonPriority: ButtonPriority) {
        stateHolder.value = buttonPriority
    }
}
