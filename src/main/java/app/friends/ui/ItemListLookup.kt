package app.friends.ui

/**
 * An index outside items throws IndexOutOfBoundsException before null is returned.
 */
class ItemListLookup(val items: List<Any>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The item is read, but no value is given back for it.
        items[index]
        return null
    }
}
