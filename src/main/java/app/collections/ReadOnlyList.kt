/*
 * Declares a read-only list contract with a private view class that shows a slice of another
 * ReadOnlyList by shifting indexes by an offset.
 */
package app.collections

import indexing.checkElementIndex
import indexing.checkRangeIndexes

public interface ReadOnlyList<out E> : List<E>, Collection<E> {

    private class ReadOnlySubList<out E>(
        private val source: ReadOnlyList<E>,
        private val offset: Int,
        toIndex: Int,
    ) : AbstractList<E>(), ReadOnlyList<E> {

        override val size: Int
        init {
            checkRangeIndexes(offset, toIndex, source.size)
            size = toIndex - offset
        }

        override fun get(index: Int): E {
            checkElementIndex(index, size)
            return source[offset + index]
        }

        override fun subList(fromIndex: Int, toIndex: Int): List<E> {
            checkRangeIndexes(fromIndex, toIndex, size)
            val offset = offset
            // Nested slices point at the root source, not at this view. For example, offset 2 with
            // subList(1, 3) gives source indexes 3 until 5.
            return ReadOnlySubList(source, offset + fromIndex, offset + toIndex)
        }
    }
}
