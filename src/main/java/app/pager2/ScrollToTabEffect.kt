/*
 * Animates the pager to a tab's page, its order minus one.
 */
package app.pager2

import com.google.accompanist.pager.PagerState

internal suspend fun ScrollToTabEffect(
    pagerState: PagerState,
    t: HomeSection,
) {
    pagerState.animateScrollToPage(t.order - 1)
}
