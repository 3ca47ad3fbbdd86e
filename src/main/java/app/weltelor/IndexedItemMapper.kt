/*
 * Maps a list position to mapper applied to the element at that position.
 */
package app.weltelor

class IndexedItemMapper<T, R>(
    private val allValues: List<T>,
    private val mapper: (T) -> R
) : (Int) -> R {
    override fun invoke(position: Int): R {
        return mapper(allValues[position])
    }
}
