/*
 * Maps a list index to a value by applying the selector to that item.
 */
package app.avatars

class ItemKeyLambda(
        private val items: List<Any?>, private val keySelector: (Any?) -> Any? ): (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return keySelector(
            items[index]
        )
    }
}
