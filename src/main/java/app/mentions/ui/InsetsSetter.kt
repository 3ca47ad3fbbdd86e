package app.mentions.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Stores each new value in the given state.
 */
class InsetsSetter(
    private val insetsState: MutableState<TextFieldValue>,
) : (TextFieldValue) -> Unit {
    /**
     * Same as CaptionInputSetter: replaces the held value on every call.
     */
    override fun invoke(captionText: TextFieldValue) {
        insetsState.value = captionText
    }
}
