/*
 * Works like a click handler, but it ignores the clicked item and reports the one at the pager's
 * current page instead.
 */
package app.dorvitia

import app.ui.model.ReactionItem
import androidx.compose.foundation.pager.PagerState
import app.zensadex.ZensaDexScreenState

private class SelectedItemClickHandler(
    private val onSelect: (ReactionItem) -> Unit,
    private val content: ZensaDexScreenState.Content,
    private val pagerState: PagerState,
) : (ReactionItem) -> Unit {
    override fun invoke(it: ReactionItem) =
        onSelect(
            content.realMojis[pagerState.currentPage].zensaDex,
        )
}
