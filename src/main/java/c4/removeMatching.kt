package c4

/**
 * Splits the list: first the elements that do not match [predicate] (the list with the matches
 * removed), second the removed ones.
 */
fun <T> List<T>.removeMatching(predicate: (T) -> Boolean): Pair<List<T>, List<T>> =
    partition { !predicate(it) }
