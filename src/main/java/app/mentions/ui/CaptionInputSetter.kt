package app.mentions.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Stores each new value in the given state.
 */
class CaptionInputSetter(
    private val insetsState: MutableState<TextFieldValue>,
) : (TextFieldValue) -> Unit {
    /**
     * Replaces the held value on every call; no comparison is made.
     */
    override fun invoke(textFieldValue: TextFieldValue) {
        insetsState.value = textFieldValue
    }
}
