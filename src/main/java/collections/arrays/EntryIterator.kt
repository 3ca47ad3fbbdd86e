package collections.arrays

/** This internal [Iterator] implementation that iterates over an array of keys and values. */
internal class EntryIterator<K, V> : ArrayPairIterator<K, V, KeyValueEntry<K, V>>() {

    /**
     * Reads the key, then the value, so cursor moves by two per entry.
     */
    override fun next(): KeyValueEntry<K, V> {
        val key = entries[cursor++] as K
        val value = entries[cursor++] as V
        return KeyValueEntry(key, value)
    }
}
