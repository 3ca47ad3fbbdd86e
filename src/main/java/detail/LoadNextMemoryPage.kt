package detail

import com.google.accompanist.pager.PagerState

/**
 * Suspends until pagerState.animateScrollToPage returns for this page, passing 0.0F as the second argument.
 */
internal suspend fun LoadNextMemoryPage(pagerState: PagerState, page: Int) {
    pagerState.animateScrollToPage(page, 0.0F)
    return
}
