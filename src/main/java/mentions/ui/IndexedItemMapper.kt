/*
 * Turns a numeric list position into the mapper's text for the reaction item at that position.
 */
package mentions.ui

import app.collections.ReadOnlyList
import app.timeline.reactions.ReactionItem

class IndexedItemMapper(private val items: ReadOnlyList<ReactionItem>, private val mapper: ItemTextMapper) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return mapper(items[(p1 as Number).toInt()])
    }
}
