/*
 * Runs an optional callback on each focus event where the element is focused or holds focus in a
 * child; a null callback does nothing.
 */
package app.deleteaccount

import androidx.compose.ui.focus.FocusState

class FocusChangedCallback(
    private val callback: (() -> Unit)?
) : (FocusState) -> Unit {
    override fun invoke(state: FocusState) {
        if (state.isFocused || state.hasFocus) {
            callback?.invoke()
        }
    }
}
