package app.pelnolia

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class ResetSearchState(
    private val viewModel: JalvitixViewModel,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val isSearchActive: MutableState<Boolean>
) : () -> Unit {
    /**
     * The keyboard controller may be null, so hiding the keyboard is skipped without one.
     */
    override fun invoke() = run {
        isSearchActive.value = false
        // The running search job is cancelled before the query is cleared, so it is not left
        // running against an empty query.
        viewModel.job?.cancel()
        viewModel.searchQueryState.value = null
        keyboardController?.hide()
        focusManager.clearFocus(false)
    }
}
