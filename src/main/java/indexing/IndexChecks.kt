package indexing

/**
 * Throws IndexOutOfBoundsException unless index is in 0 until size.
 */
fun checkElementIndex(index: Int, size: Int) {
    if (index < 0 || index >= size) throw IndexOutOfBoundsException("index: $index, size: $size")
}

/**
 * Throws unless fromIndex..toIndex is a range inside 0..size: IndexOutOfBoundsException when it
 * leaves the list, IllegalArgumentException when fromIndex is after toIndex.
 */
fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
    if (fromIndex < 0 || toIndex > size) {
        throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
    }
    if (fromIndex > toIndex) throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
}
