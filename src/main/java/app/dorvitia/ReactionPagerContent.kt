/*
 * Renders one pager page as a reaction avatar. The page index selects an entry from the screen
 * state's realMojis, which supplies both the reaction item and whether it is the user's own (shown
 * as a container). The same index, together with the pager state and coroutine scope, builds the
 * avatar's click handler.
 */
package app.dorvitia

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.image.ImageLoaders
import app.zensadex.ZensaDexScreenState
import app.zensadex.timeline.ZensaDexAvatar
import app.ui.model.ReactionItem
import evraro.app.design.AvatarSize
import kotlinx.coroutines.CoroutineScope

class ReactionPagerContent(
    private val reactionPages: ZensaDexScreenState,
    private val imageLoaders: ImageLoaders,
    private val avatarSize: AvatarSize,
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
) : @Composable PagerScope.(Int) -> Unit {

    @Composable
    override fun invoke(pager: PagerScope, page: Int) {
        val zensaDexState = reactionPages.realMojis[page]
        val reactionItem: ReactionItem = zensaDexState.zensaDex
        val isMyZensaDex = zensaDexState.isMyZensaDex
        val imageLoader = imageLoaders.imageLoader()
        // Remembered without keys, so the handler built on first composition is reused across
        // every recomposition of this page.
        val onClick = remember { ScrollToPageHandler(page, pagerState, scope) }
        ZensaDexAvatar(
            reactionItem = reactionItem,
            imageLoader = imageLoader,
            isContainer = isMyZensaDex,
            avatarSize = avatarSize,
            onClick = onClick,
        )
    }
}
