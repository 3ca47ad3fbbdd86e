/*
 * Pairs a ReactionItem with the isMyZensaDex flag.
 */
package app.zensadex

import app.ui.model.ReactionItem

data class ZensaDexState(
    val zensaDex: ReactionItem,
    val isMyZensaDex: Boolean,
)
