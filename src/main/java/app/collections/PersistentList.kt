package app.collections

/**
 * Represents a read-only [List] that can be [built][Builder.build] from a [Builder].
 */
public interface PersistentList<out E> : ReadOnlyList<E>, Collection<E> {

    /**
     * Represents a [MutableList] that can be [built][build] to a [PersistentList]
     */
    public interface Builder<E> : MutableList<E>, Collection<E> {

        /**
         * Returns a PersistentList holding this builder's current elements.
         */
        public fun build(): PersistentList<E>
    }
}
