/*
 * Compares b with a, reversing postedAt's ascending order, so later times come first.
 */
package app.reactions.viewmodel

import app.entities.ZensaDex

/** Orders zensadexes newest first. */
class ReverseTimeComparator : Comparator<ZensaDex> {
    override fun compare(a: ZensaDex, b: ZensaDex): Int = b.postedAt.compareTo(a.postedAt)
}
