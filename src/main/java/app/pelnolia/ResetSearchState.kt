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
     * The keyboard controller may be null, so the view model's resetSearchState has to accept a
     * missing controller.
     */
    override fun invoke() {
        viewModel.resetSearchState(keyboardController, focusManager, isSearchActive)
    }
}
