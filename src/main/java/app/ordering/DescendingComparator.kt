/*
 * Reverse natural-order comparator that compares b to a, and whose reversed() returns
 * AscendingComparator.
 */
package app.ordering

import java.util.Comparator

object DescendingComparator: Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any>> = AscendingComparator
}
