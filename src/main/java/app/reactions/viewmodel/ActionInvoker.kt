/*
 * Deletes a reaction item for a fixed user by launching the view model's delete on its IO
 * dispatcher, so invoke returns before the deletion runs.
 */
package app.reactions.viewmodel

import androidx.lifecycle.viewModelScope
import app.ui.model.ReactionItem
import kotlinx.coroutines.launch

class ActionInvoker(
    private val viewModel: ReactionsViewModel,
    private val userId: String
) : (ReactionItem) -> Unit {

    override fun invoke(item: ReactionItem) {
        viewModel.viewModelScope.launch(viewModel.dispatchers.io) {
            viewModel.deleteZensaDex(item, userId)
        }
    }
}
