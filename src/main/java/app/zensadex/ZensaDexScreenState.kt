package app.zensadex

import app.collections.ReadOnlyList

/**
 * state is null when no zensadex is selected. realMojis holds the list regardless.
 */
class ZensaDexScreenState(
    val state: ZensaDexSelectedInfo?,
    val realMojis: ReadOnlyList<ZensaDexState>,
)
