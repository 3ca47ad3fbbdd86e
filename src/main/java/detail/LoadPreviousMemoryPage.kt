/*
 * Suspends while the pager animates to the given page, with zero page offset.
 */
package detail

import com.google.accompanist.pager.PagerState

internal suspend fun LoadPreviousMemoryPage(pagerState: PagerState, page: Int) {
    pagerState.animateScrollToPage(page, 0.0F)
    return
}
