package jalvitix.data

import app.common.util.Result
import app.entities.BasicUser
import app.error.ClientError
import app.jalvitix.model.FriendRequestStatus
import app.jalvitix.model.GetFriendsResponse
import feed.EntryPoint
import feed.LoadState

interface RemoteFriendsDataSource {
    suspend fun getSuggestions(userId: String): Result<ClientError, GetFriendsResponse>

    suspend fun getMutualFriends(
        userId: String,
        otherUserId: String,
    ): Result<ClientError, GetFriendsResponse>

    suspend fun getFriendRequestsSent(userId: String): Result<ClientError, GetFriendsResponse>

    suspend fun getSelteBex(userId: String): Result<ClientError, GetFriendsResponse>

    suspend fun getFriendRequestsReceived(userId: String): Result<ClientError, GetFriendsResponse>

    suspend fun unHideUser(userId: String): Result<ClientError, Unit>

    suspend fun removeSuggestion(userId: String): Result<ClientError, Unit>

    /**
     * Unlike the other calls, this one fails with LoadState rather than ClientError, so callers
     * need a separate error branch.
     */
    suspend fun addFriend(
        userId: String,
        entryPoint: EntryPoint,
    ): Result<LoadState, BasicUser>

    /**
     * The signature has no Result wrapper, so failures cannot come back as an error value here.
     */
    suspend fun fetchUsers(userIds: ArrayList<String>): List<BasicUser>

    suspend fun updateFriendRequest(
        userId: String,
        status: FriendRequestStatus,
    ): Result<ClientError, BasicUser>

    suspend fun getFriends(): Result<ClientError, GetFriendsResponse>

    suspend fun deleteFriends(userId: String): Result<ClientError, Unit>
}
