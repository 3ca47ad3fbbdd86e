/*
 * Animates the given pager state to a page, with zero page offset.
 */
package app.gallery

import app.pager.CachedPagerState

suspend fun PagerScrollCoroutine(
    pagerState: CachedPagerState,
    page: Int,
) {
    pagerState.animateScrollToPage(page, 0f)
}
