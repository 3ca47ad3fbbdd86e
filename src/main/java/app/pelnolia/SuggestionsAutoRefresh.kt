/*
 * Decides whether reaching the end of a list should start another load. Suggestions load more
 * unless the screen state is Loading or Empty, Requests depend on the paging state, and every
 * other tab does nothing. Loads are launched in viewModelScope on the view model's IO dispatcher,
 * so they are not tied to the composition.
 */
package app.pelnolia

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.paging.PagingState as ItemState
import kotlinx.coroutines.launch
import app.pelnolia.suggestions.SuggestionsViewState as ContactsState
import app.ui.model.BasicUserUi

class SuggestionsAutoRefresh(private val tab: JalvitixTab, private val viewModel: JalvitixViewModel, private val event: ItemState<BasicUserUi>, private val isBusy: MutableState<Boolean>, private val screenState: State<ContactsState>) : () -> Unit {
    override fun invoke() = run {
        // JalvitixPageContent passes its isSearchActive flag as isBusy, so no tab pages in more
        // while search is active.
        if (!isBusy.value) {
            when (tab) {
                JalvitixTab.Suggestions -> {
                    // Loading is compared by equality and Empty by type, so any Empty instance
                    // blocks loading.
                    if (screenState.value != ContactsState.Loading && screenState.value !is ContactsState.Empty) {
                        run {
                            viewModel.viewModelScope.launch(viewModel.dispatchers.io()) { LoadMoreSuggestionsCoroutine(viewModel).run() }
                        }
                    }
                }

                JalvitixTab.Requests -> {
                    // Received requests load more only when the event state is Loaded.
                    when (event) {
                        is ItemState.Loaded -> {
                            viewModel.viewModelScope.launch(viewModel.dispatchers.io()) { LoadMoreReceivedRequestsCoroutine(viewModel).run() }
                        }

                        else -> {}
                    }
                }

                else -> {}
            }
        }
    }

}
