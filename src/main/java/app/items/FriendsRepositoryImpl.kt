/*
 * Implements FriendsRepository over one DataStoreRow that holds the user list. Each write except
 * handleEvent calls source.update with a transform of the current value, which may be null.
 * handleEvent passes an Update to source.revert. users mirrors the row's state.
 */
package app.items

import app.common.util.Update
import app.common.util.stateInWhileSubscribed
import app.datastores.DataStoreRow
import app.entities.BasicUser
import app.entities.FriendRequestStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull

class FriendsRepositoryImpl(
    val source: DataStoreRow<List<BasicUser>>,
    scope: CoroutineScope,
) : FriendsRepository
{

    // Null row values are filtered out, so users keeps the empty-list initial value until the row
    // first holds a list.
    private val usersFlow: StateFlow<List<BasicUser>> =
        source.state.filterNotNull()
            .stateInWhileSubscribed(
                scope,
                emptyList()
            )

    override val users: StateFlow<List<BasicUser>>
        get() = usersFlow


    override suspend fun getNonSentUsers() = source.update {
        // This writes the filtered list back to the row and returns its Update; for example, [A
        // Sent, B Accepted] is stored as [B]. A null row stays null.
        it?.filter { user -> user.status != FriendRequestStatus.Sent }
    }


    override suspend fun acceptUserByName(userId: String) = source.update {
        it?.map { user ->
            if (user.uid == userId)
                // Only entries whose uid matches are rebuilt with the new status; every other
                // entry keeps its position and value.
                BasicUser.withStatus(user, FriendRequestStatus.Accepted)
            else user
        }
    }


    override suspend fun setUsers(users: List<BasicUser>) {
        source.update {
            users
        }
    }

    override suspend fun addUsers(newUsers: List<BasicUser>) {
        source.update {
            it?.let {
                // New users go in front and duplicates are kept; for example, existing [A] plus
                // new [B, A] gives [B, A, A]. A null row becomes newUsers.
                newUsers + it
            } ?: newUsers

        }
    }

    override suspend fun handleEvent(update: Update<List<BasicUser>>) {
        // The given Update goes to revert, not update, so the row is taken back through that
        // recorded write.
        source.revert(update)
    }

    override suspend fun removeUser(userId: String) = source.update {
        // Every entry with that uid is dropped, not just the first one.
        it?.filter {
            user ->
            user.uid != userId
        }
    }


    override suspend fun markUserSent(userId: String) = source.update {
        it?.map { user ->
            if (user.uid == userId)
                BasicUser.withStatus(user, FriendRequestStatus.Sent)
            else user
        }
    }

}
