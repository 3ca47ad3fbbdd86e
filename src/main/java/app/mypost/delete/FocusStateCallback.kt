/*
 * A focus listener that runs the optional scroll request when this node or a child of it has
 * focus. A null request makes it do nothing.
 */
package app.mypost.delete

import androidx.compose.ui.focus.FocusState

class FocusStateCallback(private val requestScrollToIndex: (() -> Unit)?) : Function1<FocusState, Unit> {
    override fun invoke(focusState: FocusState) {
        if (focusState.isFocused || focusState.hasFocus) {
            requestScrollToIndex?.invoke()
        }
    }
}
