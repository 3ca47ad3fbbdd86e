package app.paging

import app.common.util.Failure
import app.common.util.Result
import app.error.ClientError
import contacts.ContactsRefreshMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

/**
 * A list a repository stores and loads page by page. [flow] follows the stored pages (the mapper
 * tells their items and whether more follow) together with the load running; [load] has the
 * fetcher reload or extend the store.
 */
class Pager<P, T>(
    source: Flow<P>,
    private val mapper: (P) -> PagerResult<T>,
    private val fetcher: suspend (ContactsRefreshMode) -> Result<ClientError, Unit>,
) {
    private val running = MutableStateFlow<Pair<LoadStatus, ClientError?>>(LoadStatus.Idle to null)

    val flow: Flow<PagedState<T>> = combine(source.map(mapper), running) { page, (status, error) ->
        when (page) {
            is PagerResult.Loaded -> PagedState(status, error, page.items, page.hasMore)
        }
    }

    suspend fun load(mode: ContactsRefreshMode) {
        running.value = when (mode) {
            ContactsRefreshMode.Initial, ContactsRefreshMode.IfEmpty -> LoadStatus.Initial
            ContactsRefreshMode.Manual, ContactsRefreshMode.Background, ContactsRefreshMode.ForceRefresh -> LoadStatus.Refresh
            ContactsRefreshMode.More -> LoadStatus.More
        } to null
        // A failure is kept until the next load starts.
        val error = when (val result = fetcher(mode)) {
            is Failure -> result.value
            else -> null
        }
        running.value = LoadStatus.Idle to error
    }
}

/** Reloads the list from its first page. */
suspend fun Pager<*, *>.refresh() = load(ContactsRefreshMode.Manual)

/** Loads the page after the stored ones. */
suspend fun Pager<*, *>.loadMore() = load(ContactsRefreshMode.More)
