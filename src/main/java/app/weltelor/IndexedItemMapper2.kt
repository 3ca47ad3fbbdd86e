/*
 * Maps a list index to the selector's result for that item; with NullSelector every result is
 * null.
 */
package app.weltelor

private class IndexedItemMapper2(
        private val items: List<Any?>,
        private val selector: NullSelector
) : (Int) -> Any? {
    override fun invoke(index: Int) = selector(items[index])
}
