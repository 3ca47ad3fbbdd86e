package app.paging

import app.error.ClientError

/**
 * A paged list as its source holds it: the load running, the last load's error, the items held
 * and whether more pages follow (null when the source does not say).
 */
data class PagedState<out T>(
    val status: LoadStatus,
    val error: ClientError?,
    val items: List<T>,
    val hasMore: Boolean?,
)

fun <T, R> PagedState<T>.mapItems(transform: (T) -> R): PagedState<R> =
    PagedState(status, error, items.map(transform), hasMore)

/**
 * The screen's form: Loading while a load runs, keeping the items already held, else Loaded.
 */
fun <T> PagedState<T>.toUiState(): PagingState<T> = when (status) {
    LoadStatus.Idle -> PagingState.Loaded(items)
    LoadStatus.Initial -> PagingState.Loading(LoadingType.Initial, items)
    LoadStatus.Refresh -> PagingState.Loading(LoadingType.Refresh, items)
    LoadStatus.More -> PagingState.Loading(LoadingType.More, items)
}

/**
 * A page of any user list seen as a page of users.
 */
@Suppress("UNCHECKED_CAST")
fun toBasicUserPage(page: PagedState<*>): PagedState<app.entities.BasicUser> =
    page as PagedState<app.entities.BasicUser>
