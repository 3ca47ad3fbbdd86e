package app.paging

/**
 * The items held so far (null before the first page) and the load running, if any.
 */
data class PagedList<out T>(val items: List<T>?, val loading: LoadingType?)

fun <T> PagedList<T>.toPagingState(): PagingState<T> =
    if (items == null || loading != null) {
        PagingState.Loading(loading ?: LoadingType.Initial, items.orEmpty())
    } else {
        PagingState.Loaded(items)
    }
