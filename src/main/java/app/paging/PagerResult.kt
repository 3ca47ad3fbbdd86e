package app.paging

/**
 * What a stored page holds: its items and whether more pages follow (null when unknown).
 */
sealed interface PagerResult<out T> {
    data class Loaded<out T>(val items: List<T>, val hasMore: Boolean?) : PagerResult<T>
}
