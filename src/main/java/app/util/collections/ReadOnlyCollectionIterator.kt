/*
 * Adapts ReadOnlyCollection to Kotlin's Iterator by walking indexes from 0 while below size(),
 * which is re-read on every hasNext call.
 */
package app.util.collections

class ReadOnlyCollectionIterator(
    private val collection: ReadOnlyCollection<Any?>
) : Iterator<Any?> {

    private var index = 0

    override fun hasNext(): Boolean = index < collection.size()

    override fun next(): Any? = collection.get(index++)
}
