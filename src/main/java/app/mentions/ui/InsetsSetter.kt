package app.mentions.ui

import androidx.compose.runtime.MutableState
import x2.y_2

/**
 * Stores each new value in the given state.
 */
class InsetsSetter(
    private val insetsState: MutableState<y_2>,
) : (y_2) -> Unit {
    /**
     * Same as CaptionInputSetter: replaces the held value on every call.
     */
    override fun invoke(captionText: y_2) {
        insetsState.value = captionText
    }
}
