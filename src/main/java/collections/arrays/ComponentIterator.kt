package collections.arrays

/** This internal [Iterator] implementation iterates over the keys (component 0) or the values of an array of object pairs. */
internal class ComponentIterator<T>(private val component: Int) : ArrayPairIterator<Any?, Any?, T>() {

    @Suppress("UNCHECKED_CAST")
    override fun next(): T {
        // Moves past a whole pair; component 0 returns its key, any other value returns its value.
        cursor += 2
        return if (component == 0) entries[cursor - 2] as T else entries[cursor - 1] as T
    }
}
