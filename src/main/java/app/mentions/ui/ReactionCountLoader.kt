/*
 * Mirrors the pager's current page into a snapshot flow and hands each new value to a
 * ReactionCountCollector, with collectLatest dropping an unfinished emit when a newer page
 * arrives; load does not return on its own and ends only when its coroutine is cancelled.
 */
package app.mentions.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest
import pagerstate.ReactionsPagerState
import app.reactions.viewmodel.ReactionsViewModel

class ReactionCountLoader(
    private val pagerState: ReactionsPagerState,
    private val viewModel: ReactionsViewModel,
    private val reactionIndex: MutableState<Int>,
) {
    suspend fun load() {
        snapshotFlow { pagerState.currentPage }
            .collectLatest(ReactionCountCollector(viewModel, reactionIndex)::emit)
    }
}
