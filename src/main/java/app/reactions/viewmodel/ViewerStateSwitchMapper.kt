/*
 * Reads the source from the view model's params and asks whether to display a dialog for it. It
 * then collects the repository's reactions state for the user into the given collector.
 */
package app.reactions.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class ViewerStateSwitchMapper(
    private val viewModel: ReactionsViewModel
) {

    suspend operator fun invoke(collector: FlowCollector<Any?>, userId: String) {
        val source = viewModel.getParams().source
        val shouldDisplay = viewModel.shouldDisplayDialog(source)

        viewModel.reactionsRepository.getReactionsState(userId, shouldDisplay)
            .collect(ZensaDexViewerStateCollector(collector, userId))
    }
}
