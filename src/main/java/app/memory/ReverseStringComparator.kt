/*
 * Sorts strings in descending order by swapping compareValues' arguments, so nulls come last.
 */
package app.memory


class ReverseStringComparator : Comparator<String>  {
    override fun compare(o: String?, o1: String?): Int {
        return compareValues(o1, o)
    }
}
