/*
 * Defines the remote calls for friend lists, suggestions, friend requests, contact matching and
 * friend removal. List calls return GetFriendsResponse, and most calls report errors as
 * ClientError.
 */
package jalvitix.data

import app.common.util.Result
import app.entities.BasicUser
import app.error.ClientError
import app.jalvitix.model.FriendRequestStatus
import app.jalvitix.model.GetFriendsResponse
import feed.EntryPoint
import feed.LoadState

interface RemoteFriendsDataSource {
    /**
     * List calls accept a nullable cursor; getFriends takes none.
     */
    suspend fun getSuggestions(cursor: String?): Result<ClientError, GetFriendsResponse>

    suspend fun getMutualFriends(
        otherUserId: String,
        cursor: String?,
    ): Result<ClientError, GetFriendsResponse>

    suspend fun getFriendRequestsSent(cursor: String?): Result<ClientError, GetFriendsResponse>

    suspend fun getSelteBex(cursor: String?): Result<ClientError, GetFriendsResponse>

    suspend fun getFriendRequestsReceived(cursor: String?): Result<ClientError, GetFriendsResponse>

    suspend fun unHideUser(userId: String): Result<ClientError, Unit>

    suspend fun removeSuggestion(userId: String): Result<ClientError, Unit>

    /**
     * Unlike the other calls, addFriend uses LoadState as its error type, and it also takes the
     * EntryPoint of the request.
     */
    suspend fun addFriend(
        userId: String,
        entryPoint: EntryPoint,
    ): Result<LoadState, BasicUser>

    /**
     * Sends the hashed phone numbers of the device contacts and gets back the users they belong to.
     */
    suspend fun fetchUsers(hashedPhoneNumbers: List<String>): Result<ClientError, List<BasicUser>>

    /**
     * Returns the affected user after the status change.
     */
    suspend fun updateFriendRequest(
        userId: String,
        status: FriendRequestStatus,
    ): Result<ClientError, BasicUser>

    suspend fun getFriends(): Result<ClientError, GetFriendsResponse>

    suspend fun deleteFriends(userId: String): Result<ClientError, Unit>
}
