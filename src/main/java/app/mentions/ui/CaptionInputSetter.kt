package app.mentions.ui

import androidx.compose.runtime.MutableState
import x2.y_2

/**
 * Stores each new value in the given state.
 */
class CaptionInputSetter(
    private val insetsState: MutableState<y_2>,
) : (y_2) -> Unit {
    /**
     * Replaces the held value on every call; no comparison is made.
     */
    override fun invoke(textFieldValue: y_2) {
        insetsState.value = textFieldValue
    }
}
