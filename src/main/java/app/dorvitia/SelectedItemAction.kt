/*
 * Reports the item at the pager's current page and takes no input, so it can serve as a plain
 * callback.
 */
package app.dorvitia

import app.ui.model.ReactionItem
import androidx.compose.foundation.pager.PagerState
import app.zensadex.ZensaDexScreenState

private class SelectedItemAction(
    private val onSelect: (ReactionItem) -> Unit,
    private val content: ZensaDexScreenState.Content,
    private val pagerState: PagerState,
) : () -> Unit {
    override fun invoke() = onSelect(content.realMojis[pagerState.currentPage].zensaDex)
}
