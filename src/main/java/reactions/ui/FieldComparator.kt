/*
 * Orders ReactionItems by postedAt descending, so the newest item sorts first.
 */
package reactions.ui

import app.ui.model.ReactionItem

class FieldComparator<T> : Comparator<ReactionItem> {
    override fun compare(o1: ReactionItem, o2: ReactionItem): Int {
        return compareValues(o2.postedAt, o1.postedAt)
    }
}
