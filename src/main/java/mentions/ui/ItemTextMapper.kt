/*
 * Maps a reaction item to its text; IndexedItemMapper applies it by position.
 */
package mentions.ui

import app.timeline.reactions.ReactionItem

object ItemTextMapper : (ReactionItem) -> String {
    override fun invoke(item: ReactionItem): String = item.text
}
