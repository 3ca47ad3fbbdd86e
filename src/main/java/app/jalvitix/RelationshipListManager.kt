/*
 * Keeps a paged users list in a local repository in step with a remote fetch function and exposes
 * it as a feed. refresh maps each refresh mode to a full reload, an append of the next page, or no
 * work. load calls the fetch with a cursor, stores the returned next cursor, then replaces or
 * extends the repository's users. RelationshipFlow re-emits every users list from the repository
 * paired with the cursor the manager holds at that moment.
 */
package app.jalvitix

import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.entities.BasicUser
import app.error.ClientError
import app.jalvitix.model.GetFriendsResponse
import app.items.FriendsRepository
import contacts.ContactsRefreshMode
import feed.RelationshipFeed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RelationshipListManager(
    val localDataSource: FriendsRepository,
    private val fetchRelationships: suspend (String?) -> Result<ClientError, GetFriendsResponse>
) {
    /**
     * Cursor for the next page; null before any load and after a response with no next value,
     * which makes More a no-op.
     */
    private var nextCursor: String? = null
    val usersFlow = RelationshipFlow(localDataSource.users, this)

    suspend fun refresh(refreshMode: ContactsRefreshMode): Result<ClientError, Unit> {
        return when (refreshMode) {
            ContactsRefreshMode.ForceRefresh, ContactsRefreshMode.Initial, ContactsRefreshMode.Manual,
            ContactsRefreshMode.Background -> load(false)
            // Fetches only when the repository's current list is empty; otherwise it succeeds
            // without any network call.
            ContactsRefreshMode.IfEmpty -> if (localDataSource.users.value.isEmpty()) {
                load(false)
            } else {
                Success(Unit)
            }

            ContactsRefreshMode.More -> load(true)
        }
    }

    private suspend fun load(appended: Boolean): Result<ClientError, Unit> {
        // Appending with no cursor means there is no further page, so it succeeds without calling
        // the fetch.
        if (appended && nextCursor == null) return Success(Unit)
        val cursor = if (appended) nextCursor else null
        // On failure the error is passed through and both the cursor and the stored users stay
        // unchanged.
        return when (val response = fetchRelationships(cursor)) {
            is Success -> {
                // The cursor is stored before the users are written, so an emission caused by that
                // write reads the new cursor.
                nextCursor = response.value.next
                if (appended) {
                    localDataSource.addUsers(response.value.data)
                } else {
                    localDataSource.setUsers(response.value.data)
                }
                Success(Unit)
            }
            is Failure -> Failure(response.error)
        }
    }

    class RelationshipFlow(
        private val usersFlow: Flow<List<BasicUser>>,
        private val manager: RelationshipListManager
    ) : Flow<RelationshipFeed> {
        /**
         * The cursor is read on each emission, not captured once, and a cursor change alone emits
         * nothing until the users list changes.
         */
        override suspend fun collect(collector: FlowCollector<RelationshipFeed>) {
            usersFlow.collect {
                collector.emit(
                    RelationshipFeed(
                        nextCursor = manager.nextCursor,
                        users = it
                    )
                )
            }
        }

    }
}
