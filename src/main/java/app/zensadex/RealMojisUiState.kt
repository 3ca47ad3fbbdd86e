/*
 * UI states for a post's RealMojis: idle, none with an empty-state message, or a list that carries
 * the user name and post id.
 */
package app.zensadex

import kotlinx.collections.immutable.ImmutableList as ReadOnlyList
import app.ui.model.ReactionItem

sealed interface RealMojisUiState {

    object Idle : RealMojisUiState

    data class NoRealMojis(val emptyState: ReportMessage) : RealMojisUiState

    data class WithRealMojis(
        val realMojis: ReadOnlyList<ReactionItem>,
        val myUserName: String,
        val postId: String,
    ) : RealMojisUiState
}
