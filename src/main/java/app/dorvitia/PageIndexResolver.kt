/*
 * Clamps a snap target index into the item range and ignores the other two arguments. With five
 * items, 7 becomes 4 and -1 becomes 0.
 */
package app.dorvitia

import app.zensadex.ZensaDexScreenState
import snapping.SnapLayoutInfo

private class PageIndexResolver(
    private val content: ZensaDexScreenState.Content,
) : (SnapLayoutInfo, Int, Int) -> Int {
    override fun invoke(
        pagerScope: SnapLayoutInfo,
        page: Int,
        index: Int,
    ) = index.coerceIn(0, content.realMojis.lastIndex)
}
