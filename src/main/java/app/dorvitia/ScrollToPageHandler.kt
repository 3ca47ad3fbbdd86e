/*
 * Click handler bound to one pager index. It ignores the clicked item and jumps the pager straight
 * to that index on the given scope.
 */
package app.dorvitia

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui.model.ReactionItem
import androidx.compose.foundation.pager.PagerState

private class ScrollToPageHandler(
    private val index: Int,
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
) : (ReactionItem) -> Unit {
    override fun invoke(it: ReactionItem) {
        scope.launch { pagerState.scrollToPage(index) }
    }
}
