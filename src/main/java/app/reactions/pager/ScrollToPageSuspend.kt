package app.reactions.pager

import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.pager.PagerState

/**
 * Scrolls [pagerState] to [page] with no page offset.
 */
internal class ScrollToPageSuspend(
    private val pagerState: PagerState,
    private val page: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // An offset fraction of 0 lands exactly on the page, with no partial scroll.
        pagerState.scrollToPage(page, 0f)
    }
}
