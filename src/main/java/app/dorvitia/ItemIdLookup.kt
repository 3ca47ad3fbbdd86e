/*
 * Maps a list position to the zensaDex id of the item there.
 */
package app.dorvitia

import app.zensadex.ZensaDexScreenState

private class ItemIdLookup(
    private val content: ZensaDexScreenState.Content,
) : (Int) -> Any {
    override fun invoke(it: Int) = content.realMojis[it].zensaDex.id
}
