package app.collections

/**
 * Copies the elements into a ReadOnlyList; a ReadOnlyList is returned as it is.
 */
fun <E> Iterable<E>.toReadOnlyList(): ReadOnlyList<E> =
    this as? ReadOnlyList<E> ?: ReadOnlyListOf(toList())

private class ReadOnlyListOf<out E>(private val elements: List<E>) : AbstractList<E>(), ReadOnlyList<E> {
    override val size: Int get() = elements.size
    override fun get(index: Int): E = elements[index]
}
