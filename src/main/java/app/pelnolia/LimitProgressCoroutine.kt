/*
 * Scrolls the pager with no offset to the page one below the tab's index; a tab with index 2 goes
 * to page 1.
 */
package app.pelnolia

import kotlinx.coroutines.CoroutineScope
import com.google.accompanist.pager.PagerState

internal class LimitProgressCoroutine(
    private val pagerState: PagerState,
    private val tab: JalvitixTab,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.scrollToPage(tab.index - 1, 0f)
    }
}
