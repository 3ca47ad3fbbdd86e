/*
 * Loads friend-of-friend timeline pages from the remote source into a FriendsPostsStore. The store
 * owns both the items and the stored cursor, and this class only reads them. load reads the
 * cursor, fetches one page, then hands the posts and the next cursor to the store, updating for
 * More and replacing otherwise. items mirrors the store's itemsFlow, starting from Idle.
 */
package app.data.post

import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.common.util.stateInWhileSubscribed
import app.error.ClientError
import app.friendsposts.store.FriendsPostsStore
import app.post.PostUpload
import app.post.remote2.PostRemoteDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import contacts.ContactsRefreshMode

class FriendOfFriendTimelineListManager(
    private val api: PostRemoteDataSource,
    private val timelineRepository: FriendsPostsStore,
    scope: CoroutineScope,
) {
    val items = timelineRepository.itemsFlow
        .stateInWhileSubscribed(
            scope = scope,
            initialValue = PostUpload.Idle
        )

    suspend fun load(
        mode: ContactsRefreshMode,
    ): Result<ClientError, Unit> {
        // firstOrNull suspends until namesFlow emits, and yields null if the flow completes
        // without emitting. That value serves as the stored cursor.
        val currentNext = timelineRepository.namesFlow.firstOrNull()

        if (
            mode == ContactsRefreshMode.More &&
            currentNext == null
        ) {
            // More without a stored cursor makes no request and reports success.
            return Success(Unit)
        }

        // Only loading more continues from the stored cursor
        val cursor = when (mode) {
            ContactsRefreshMode.More -> currentNext

            ContactsRefreshMode.Background,
            ContactsRefreshMode.Manual,
            ContactsRefreshMode.Initial,
            ContactsRefreshMode.ForceRefresh,
            ContactsRefreshMode.IfEmpty,
            -> null
        }

        return when (
            val result = api.getPost(
                cursor = cursor
            )
        ) {
            is Success -> {
                // On Failure the store is left untouched and the error is returned as is.
                when (mode) {
                    // The stored cursor is advanced to result.value.next together with the new
                    // posts.
                    ContactsRefreshMode.More -> timelineRepository.updateItems(
                        result.value.posts,
                        result.value.next
                    )

                    // Any mode other than More fetched from the start, so the store's contents are
                    // replaced rather than extended.
                    ContactsRefreshMode.Background,
                    ContactsRefreshMode.Manual,
                    ContactsRefreshMode.Initial,
                    ContactsRefreshMode.ForceRefresh,
                    ContactsRefreshMode.IfEmpty,
                    -> timelineRepository.replaceItems(
                        result.value.posts,
                        result.value.next
                    )
                }

                Success(Unit)
            }

            is Failure -> Failure(result.value)
        }
    }
}
