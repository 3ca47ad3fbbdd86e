package app.pelnolia

import androidx.compose.runtime.MutableState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

@OptIn(ExperimentalComposeUiApi::class)
class ResetSearchState(private val viewModel: JalvitixViewModel, private val keyboardController: SoftwareKeyboardController?, private val focusState: FocusManager, private val isSearchActive: MutableState<Boolean>) : () -> Unit {
    override fun invoke() = run {
        isSearchActive.value = false
        // The running search job is cancelled before the query is cleared, so it is not left
        // running against an empty query.
        viewModel.job?.cancel()
        viewModel.searchQueryState.value = null
        keyboardController?.hide()
        focusState.clearFocus(false)
    }

}
