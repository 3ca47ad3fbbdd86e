/*
 * Returns a lazy-list item lambda that casts the state to NoRealMojis and renders its empty state
 * with the alpha provider.
 */
package app.dorvitia

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.zensadex.RealMojisUiState

fun ReactionSummaryItem(
    state: RealMojisUiState,
    reactionAnimAlpha: () -> Float,
): @Composable LazyItemScope.() -> Unit = {
    renderRealMojis((state as RealMojisUiState.NoRealMojis).emptyState, reactionAnimAlpha)
}
