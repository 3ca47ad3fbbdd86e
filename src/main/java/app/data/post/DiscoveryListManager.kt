/*
 * Keeps a paged discovery timeline in memory. load fetches up to 20 entries from the remote source
 * and, depending on the refresh mode, either replaces the held state or appends to it. Only load
 * writes the private state, and items exposes it read-only through the given scope. The next-page
 * cursor is read from the current state, so More only fetches after an earlier load stored one.
 */
package app.data.post

import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.common.util.stateInWhileSubscribed
import app.error.ClientError
import app.post.PostUpload
import app.post.remote2.PostRemoteDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import contacts.ContactsRefreshMode

class DiscoveryListManager(
    private val api: PostRemoteDataSource,
    scope: CoroutineScope,
) {
    /**
     * Starts as Idle. After a successful load it holds WithData with the accumulated entries and
     * the cursor for the next page.
     */
    private val listState =
        MutableStateFlow<PostUpload>(PostUpload.Idle)

    val items = listState.asStateFlow().stateInWhileSubscribed(
        scope = scope,
        initialValue = listState.value
    )

    suspend fun load(
        mode: ContactsRefreshMode,
    ): Result<ClientError, Unit> {
        val currentNext = when (val current = listState.value) {
            is PostUpload.WithData -> current.next
            PostUpload.Idle -> null
        }

        // More with no stored cursor, either before any load or after the last page, reports
        // success without sending a request.
        if (mode == ContactsRefreshMode.More && currentNext == null) {
            return Success(Unit)
        }

        return when (val result = api.getDiscoveryTimeline2(
            limit = 20,
            cursor = if (mode == ContactsRefreshMode.More) currentNext else null,
        )) {
            is Success -> {
                val response = result.value

                when (mode) {
                    ContactsRefreshMode.More -> {
                        // Merge the loaded page into the current list atomically
                        while (true) {
                            val current = listState.value
                            val updated = when (current) {
                                PostUpload.Idle -> PostUpload.WithData(
                                    usersPosts = response.userPosts,
                                    next = response.lastIndex,
                                )

                                is PostUpload.WithData -> PostUpload.WithData(
                                    usersPosts = current.usersPosts + response.userPosts,
                                    next = response.lastIndex,
                                )
                            }

                            // compareAndSet fails if another load changed the state after it was
                            // read, so the loop re-reads it and appends again. Example: 3 held
                            // entries with cursor c1 plus a page of 2 with cursor c2 gives 5
                            // entries and next c2.
                            if (listState.compareAndSet(current, updated)) break
                        }
                    }

                    ContactsRefreshMode.Background,
                    ContactsRefreshMode.Manual,
                    ContactsRefreshMode.Initial,
                    ContactsRefreshMode.ForceRefresh,
                    ContactsRefreshMode.IfEmpty,
                    -> {
                        // Every other mode drops the held entries and keeps only this first page
                        // and its cursor.
                        listState.value = PostUpload.WithData(
                            usersPosts = response.userPosts,
                            next = response.lastIndex,
                        )
                    }
                }

                // A Failure from the remote source is passed through below and leaves the state
                // unchanged.
                Success(Unit)
            }

            is Failure -> Failure(result.value)
        }
    }
}
