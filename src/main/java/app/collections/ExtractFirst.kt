package app.collections

/** The list without its first element that [predicate] matches, and that element (null when none does). */
fun <T> List<T>.extractFirst(predicate: (T) -> Boolean): Pair<List<T>, T?> {
    val index = indexOfFirst(predicate)
    return if (index < 0) this to null else filterIndexed { i, _ -> i != index } to this[index]
}
