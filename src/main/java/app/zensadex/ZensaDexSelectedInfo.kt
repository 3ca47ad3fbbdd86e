package app.zensadex

import app.collections.ReadOnlyList
import menu.MenuItem as MenuItem2

/**
 * A selected zensadex with its display date text, overflow menu items and index.
 */
data class ZensaDexSelectedInfo(
    val zensaDexState: ZensaDexState,
    val displayDate: String,
    val overflowMenuContent: ReadOnlyList<MenuItem2>,
    val index: Int,
)
