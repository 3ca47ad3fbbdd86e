package jalvitix.data

import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.error.ClientError as GenericError
import app.friend.remote.FriendMapper
import app.jalvitix.model.FriendRequestBody
import app.jalvitix.model.FriendRequestStatus
import app.jalvitix.model.GetFriendsResponse
import app.jalvitix.model.UpdateFriendRequestBody
import app.network2.request
import app.error.ErrorMapper
import feed.EntryPoint
import feed.LoadState
import relationships.api.RelationshipApi
import app.entities.BasicUser

/**
 * Remote side of friend data: each call wraps one RelationshipApi request, turns entries the
 * mapper can read into BasicUser, and maps transport errors to client errors. Paged calls hand the
 * server's next cursor back unchanged.
 */
public class RemoteFriendsDataSourceImpl(
    private val userMapper: FriendMapper,
    private val errorMapper: ErrorMapper,
    private val api: RelationshipApi,
) : RemoteFriendsDataSource {

    override suspend fun getSuggestions(userId: String): Result<GenericError, GetFriendsResponse> {
        val remoteFriendsResponse = request {
            api.fetchSuggestions(
                userId = userId,
            )
        }
        return when (remoteFriendsResponse) {
            is Success -> {
                // Entries the mapper cannot unwrap are dropped, so a page may come back shorter
                // than the server sent, or empty, while next still points on.
                val unwrappedUserList = remoteFriendsResponse.value.data.mapNotNull { userMapper.unwrapFriend(it) }
                Success(GetFriendsResponse(remoteFriendsResponse.value.next, unwrappedUserList))
            }

            is Failure -> Failure(errorMapper.toClientError(remoteFriendsResponse.value))
        }
    }

    override suspend fun getMutualFriends(userId: String, otherUserId: String): Result<GenericError, GetFriendsResponse> {
        val remoteFriendsResponse = request {
            api.fetchCommonFriends(
                userId = userId,
                otherUserId = otherUserId
            )
        }
        return when (remoteFriendsResponse) {
            is Success -> {
                val unwrappedUserList = remoteFriendsResponse.value.data.mapNotNull { userMapper.unwrapFriend(it) }
                Success(GetFriendsResponse(remoteFriendsResponse.value.next, unwrappedUserList))
            }

            is Failure -> Failure(errorMapper.toClientError(remoteFriendsResponse.value))
        }
    }

    override suspend fun getFriendRequestsSent(userId: String): Result<GenericError, GetFriendsResponse> {
        val remoteSentRequestsResponse = request {
            api.fetchSentFriendRequests(
                userId = userId,
            )
        }
        return when (remoteSentRequestsResponse) {
            is Success -> {
                val unwrappedUserList = remoteSentRequestsResponse.value.data.mapNotNull { userMapper.unwrapFriend(it) }
                Success(GetFriendsResponse(remoteSentRequestsResponse.value.next, unwrappedUserList))
            }

            is Failure -> Failure(errorMapper.toClientError(remoteSentRequestsResponse.value))
        }
    }

    override suspend fun getSelteBex(userId: String): Result<GenericError, GetFriendsResponse> {
        val remoteSelteBexResponse = request {
            api.fetchHiddenSuggestions(
                userId = userId,
            )
        }
        return when (remoteSelteBexResponse) {
            is Success -> {
                val unwrappedUserList = remoteSelteBexResponse.value.data.mapNotNull { userMapper.unwrapFriend(it) }
                Success(GetFriendsResponse(remoteSelteBexResponse.value.next, unwrappedUserList))
            }

            is Failure -> Failure(errorMapper.toClientError(remoteSelteBexResponse.value))
        }
    }

    override suspend fun getFriendRequestsReceived(userId: String): Result<GenericError, GetFriendsResponse> {
        val remoteReceivedRequestsResponse = request {
            api.fetchReceivedFriendRequests(
                userId = userId,
            )
        }
        return when (remoteReceivedRequestsResponse) {
            is Success -> {
                val unwrappedUserList = remoteReceivedRequestsResponse.value.data.mapNotNull { userMapper.unwrapFriend(it) }
                Success(GetFriendsResponse(remoteReceivedRequestsResponse.value.next, unwrappedUserList))
            }

            is Failure -> Failure(errorMapper.toClientError(remoteReceivedRequestsResponse.value))
        }
    }

    override suspend fun unHideUser(userId: String): Result<GenericError, Unit> {
        val removeHiddenUserResponse = request {
            api.deleteHiddenSuggestion(
                userId = userId,
            )
        }
        return when (removeHiddenUserResponse) {
            is Success -> Success(removeHiddenUserResponse.value)
            is Failure -> Failure(errorMapper.toClientError(removeHiddenUserResponse.value))
        }
    }

    override suspend fun removeSuggestion(userId: String): Result<GenericError, Unit> {
        val removeSuggestionResponse = request {
            api.deleteSuggestion(
                userId = userId,
            )
        }
        return when (removeSuggestionResponse) {
            is Success -> Success(removeSuggestionResponse.value)
            is Failure -> Failure(errorMapper.toClientError(removeSuggestionResponse.value))
        }
    }

    /**
     * The error type is LoadState rather than GenericError, so callers can tell which friend limit
     * stopped the request.
     */
    override suspend fun addFriend(userId: String, entryPoint: EntryPoint): Result<LoadState, BasicUser> {
        val addFriendResponse = request {
            // This when has no else, so a new EntryPoint constant will not compile until it is
            // given its wire name here.
            val entryPointString = when (entryPoint) {
                EntryPoint.FIND_FRIENDS -> "suggestion"
                EntryPoint.CONTACT -> "contact"
                EntryPoint.PERSONAL_PROFILE -> "profile"
                EntryPoint.COMMENT -> "comment"
                EntryPoint.SEARCH -> "search"
                EntryPoint.ONBOARDING -> "onboarding"
                EntryPoint.FRIENDS_OF_FRIENDS_FEED -> "dalviRexFeed"
            }
            api.sendFriendRequest(
                friendRequestBody = FriendRequestBody(
                    receiverUserId = userId, entryPoint = entryPointString,
                ),
            )
        }
        return when (addFriendResponse) {
            is Success -> {
                // The request itself succeeded, but a body that cannot be parsed is still reported
                // as LoadState.Failure.
                when (val parseResponse = userMapper.parseRemoteFriend(addFriendResponse.value)) {
                    is Success -> Success(parseResponse.value)
                    is Failure -> Failure(LoadState.Failure(parseResponse.value))
                }
            }

            is Failure -> Failure(
                errorMapper.mapError(
                    addFriendResponse.value,
                    { _, errorBody ->
                        when (errorBody?.errorKey) {
                            "friend-has-too-many-friend-requests-pending" -> LoadState.Idle // friend hit their limit
                            "too-many-friends" -> LoadState.Empty // user hit their limit
                            "friend-has-too-many-friends" -> LoadState.Ready // friend hit their limit
                            "too-many-friend-requests-pending" -> LoadState.Loading // user hit their limit
                            else -> null
                        }
                    },
                    LoadState::Failure,
                )
            )
        }
    }

    /**
     * The contacts response is a flat list with no cursor, so the result carries no next page.
     */
    override suspend fun fetchUsers(list: ArrayList<ContactListItem>): Result<GenericError, List<BasicUser>> {
        val contactsResponse = request {
            api.getContactsOnEvraRo(
                body = GetContactsRequest(
                    phones = list,
                ),
            )
        }
        return when (contactsResponse) {
            is Success -> {
                val unwrappedUserList = contactsResponse.value.mapNotNull { userMapper.unwrapFriend(it) }
                Success(unwrappedUserList)
            }

            is Failure -> Failure(errorMapper.toClientError(contactsResponse.value))
        }
    }

    override suspend fun updateFriendRequest(userId: String, status: FriendRequestStatus): Result<GenericError, BasicUser> {
        val body = UpdateFriendRequestBody(
            status = status,
        )
        val response = request {
            // The request is addressed by the user id passed in.
            api.respondToFriendRequest(
                requestId = userId,
                body = body,
            )
        }
        return when (response) {
            is Success -> {
                val basicUser = userMapper.unwrapFriend(response.value)
                // The update may already have been applied on the server even when the returned
                // user cannot be parsed. That case still comes back as a Failure.
                if (basicUser != null) {
                    Success(basicUser)
                } else {
                    Failure(GenericError.Custom("Friend request update but error parsing User"))
                }
            }
            is Failure -> Failure(errorMapper.toClientError(response.value))
        }
    }

    // Follows the pagination cursor until the server returns no next page
    override suspend fun getAllFriends(): Result<GenericError, GetFriendsResponse> {
        // A null cursor asks for the first page.
        var cursor: String? = null

        // Holds every page in memory until the last one arrives.
        val combinedData = mutableListOf<BasicUser>()

        while (true) {
            val friendsResponse = request { api.fetchFriends(cursor) }

            when (friendsResponse) {
                is Success -> {
                    val unwrappedUserList = friendsResponse.value.data.mapNotNull { userMapper.unwrapFriend(it) }
                    combinedData += unwrappedUserList
                    // Paging stops only when the server returns a null next. Pages are appended in
                    // the order they are fetched.
                    cursor = friendsResponse.value.next
                    if (cursor == null) {
                        // All pages are merged, so the combined response has no next cursor.
                        return Success(GetFriendsResponse(null, combinedData))
                    }
                }

                is Failure -> return Failure(errorMapper.toClientError(friendsResponse.value))
            }
        }
    }

    override suspend fun deleteFriends(userId: String): Result<GenericError, Unit> {
        val deleteFriendsResponse = request {
            api.deleteFriend(
                userId = userId,
            )
        }
        return when (deleteFriendsResponse) {
            is Success -> Success(deleteFriendsResponse.value)
            is Failure -> Failure(errorMapper.toClientError(deleteFriendsResponse.value))
        }
    }
}
