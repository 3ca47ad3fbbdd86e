/*
 * Runs when the user accepts the delete-friend confirmation and starts the deletion for the chosen
 * contact.
 */
package app.pelnolia

import androidx.lifecycle.viewModelScope
import app.ui.model.BasicUserUi
import kotlinx.coroutines.launch

internal class DeleteFriendConfirmAction(
    private val viewModel: JalvitixViewModel,
    private val contact: BasicUserUi,
) : () -> Unit {

    override fun invoke() {
        // Tied to viewModelScope on the IO dispatcher, so the deletion stops if the view model is
        // cleared.
        viewModel.viewModelScope.launch(
            context = viewModel.dispatchers.io(),
            block = { DeleteFriendCoroutine(viewModel, contact).run() }
        )
    }
}
