package app.collections

/**
 * Represents a read-only [Map] that can be [built][Builder.build] from a [Builder].
 */
public interface PersistentMap<K, out V> : ReadOnlyMap<K, V> {

    /**
     * Represents a [MutableMap] that can be [built][build] to a [PersistentMap]
     */
    public interface Builder<K, V> : MutableMap<K, V>, Map<K, V> {
        /**
         * Returns a PersistentMap holding this builder's current entries.
         */
        public fun build(): PersistentMap<K, V>
    }
}
