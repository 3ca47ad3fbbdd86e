/*
 * Walks a flat key-value array two slots at a time and wraps each pair in a ParentEntry linked to
 * parentIterator.
 */
package collections.arrays

internal class ParentEntryIterator<K, V>(val parentIterator: EntryParent<K, V>) :
        ArrayPairIterator<K, V, ParentEntry<K, V>>() {

    /**
     * Reads the key and then the value, so cursor advances by two. Call hasNext first.
     */
    override fun next(): ParentEntry<K, V> {
        val key = entries[cursor++] as K
        val value = entries[cursor++] as V
        return ParentEntry(parentIterator, key, value)
    }
}
