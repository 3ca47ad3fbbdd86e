package app.paging

/**
 * A paged list as a screen shows it. Loading keeps the items already held.
 */
sealed interface PagingState<out T> {
    data class Loading<out T>(val type: LoadingType, val items: List<T>) : PagingState<T>

    data class Loaded<out T>(val items: List<T>) : PagingState<T>
}
