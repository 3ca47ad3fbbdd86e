package app.reactions.pager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.pager.PagerState

/**
 * Calls [onSettled] if [page] is already the current page of [pagerState],
 * otherwise scrolls the pager to [page] in [scope].
 */
internal class PageSettledAction(
    private val page: Int,
    private val pagerState: PagerState,
    private val onSettled: () -> Unit,
    private val scope: CoroutineScope
) : Function0<Unit> {
    override fun invoke() {
        // Only a tap on the current page settles. Any other page is scrolled to instead, without
        // calling onSettled.
        if (page == pagerState.currentPage) {
            onSettled()
        } else {
            scope.launch(block = ScrollToPageSuspend(pagerState, page))
        }
    }
}
