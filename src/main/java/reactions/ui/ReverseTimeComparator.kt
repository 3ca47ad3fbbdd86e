/*
 * Orders ZensaDex entries by postedAt epoch milliseconds, descending, so the newest come first.
 */
package reactions.ui

import app.entities.ZensaDex

class ReverseTimeComparator<T> : Comparator<ZensaDex> {
    override fun compare(o1: ZensaDex, o2: ZensaDex): Int {
        return compareValues(o2.postedAt.toEpochMilliseconds(), o1.postedAt.toEpochMilliseconds())
    }
}
