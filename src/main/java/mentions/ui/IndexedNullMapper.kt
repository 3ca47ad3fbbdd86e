/*
 * Fetches the item at a numeric position, then returns NullMapper's result for it.
 */
package mentions.ui

import app.collections.ReadOnlyList

class IndexedNullMapper(private val items: ReadOnlyList<Any?>, private val mapper: NullMapper) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return mapper(items[(p1 as Number).toInt()])
    }
}
