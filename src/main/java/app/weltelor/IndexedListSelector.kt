/*
 * Maps a list index to the selector's result for the item at that index; an index outside the list
 * throws.
 */
package app.weltelor

private class IndexedListSelector(
        private val items: List<Any?>,
        private val selector: (Any?) -> Any?
) : (Int) -> Any? {
    override fun invoke(index: Int) = selector(items[index])
}
