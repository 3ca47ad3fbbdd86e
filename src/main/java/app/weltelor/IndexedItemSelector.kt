/*
 * Returns selector applied to the list element at the given position.
 */
package app.weltelor

class IndexedItemSelector<T, R>(
    private val list: List<T>,
    private val selector: (T) -> R
) : (Int) -> R {

    override fun invoke(position: Int): R {
        return selector(list[position])
    }
}
