/*
 * Wraps a reactionPicker call as a composable function object, holding the pager state, screen
 * state, loaders, scope and both callbacks and passing them on unchanged when invoked.
 */
package app.dorvitia

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import app.image.ImageLoaders
import app.zensadex.ZensaDexScreenState
import app.ui.model.ReactionItem
import kotlinx.coroutines.CoroutineScope

class ReactionPickerContent(
    private val pagerState: PagerState,
    private val reactions: ZensaDexScreenState,
    private val theme: ImageLoaders,
    private val onSelect: (ReactionItem) -> Unit,
    private val scope: CoroutineScope,
    private val onDismiss: (ReactionItem) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The field named theme is what reaches reactionPicker as its imageLoaders.
        reactionPicker(
            pagerState = pagerState,
            reactionPages = reactions,
            imageLoaders = theme,
            onSelect = onSelect,
            scope = scope,
            onDismiss = onDismiss,
        )
    }
}
