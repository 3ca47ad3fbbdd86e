/*
 * Callback that, for each user passed in, runs the request-rejection continuation on the view
 * model's background dispatcher within viewModelScope.
 */
package app.pelnolia

import androidx.lifecycle.viewModelScope
import app.ui.model.BasicUserUi
import kotlinx.coroutines.launch

private class RejectRequestReference(
    private val viewModel: JalvitixViewModel
) : (BasicUserUi) -> Unit {
    override fun invoke(user: BasicUserUi) {
        viewModel.viewModelScope.launch(viewModel.dispatchers.background()) {
            RejectRequestContinuation(viewModel, user).invoke()
        }
    }
}
