package collections.arrays

/** This Iterator implementation iterates over an array of object pairs, forward. */
internal abstract class ArrayPairIterator<K, V, T> : Iterator<T> {
    var entries = ArrayNode.EMPTY.buffer
    var cursor = 0
    var endIndex = 0

    /**
     * Pairs are stored key then value, so a pair takes two slots; endIndex is exclusive.
     */
    override fun hasNext() = cursor < endIndex
}
