/*
 * Natural-order comparator whose reversed() returns DescendingComparator, so reversing twice gives
 * back this same object.
 */
package app.ordering

import java.util.Comparator

object AscendingComparator: Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)
    override fun reversed(): Comparator<Comparable<Any>> = DescendingComparator
}
