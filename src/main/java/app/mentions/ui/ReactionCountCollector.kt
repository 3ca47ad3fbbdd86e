/*
 * Receives each page index, stores it in the shared index state, then reports it to the view
 * model's page-change handler.
 */
package app.mentions.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import app.reactions.viewmodel.ReactionsViewModel

class ReactionCountCollector(
    private val viewModel: ReactionsViewModel,
    private val reactionIndex: MutableState<Int>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        reactionIndex.value = value
        viewModel.onPageChanged(value)
    }
}
