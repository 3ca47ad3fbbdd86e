/*
 * Implements RemoteFriendsDataSource on top of RelationshipApi by wrapping each API call in
 * runRequest and then converting its Success or Failure result. Successful payloads go through
 * FriendMapper, which turns server users into BasicUser values and drops any it cannot unwrap.
 * Failures go through ErrorMapper to become a GenericError, except in addFriend, which reports
 * LoadState values instead. Paged lookups return the server's next cursor along with the page so
 * callers can ask for more, while getFriends follows the cursors itself and returns every friend
 * at once. The class keeps no state of its own beyond its three injected collaborators.
 */
package jalvitix.data

import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.error.ClientError as GenericError
import app.friend.remote.FriendMapper
import app.jalvitix.model.FriendRequestBody
import app.jalvitix.model.FriendRequestStatus
import app.jalvitix.model.GetContactsOnEvraRoRequestBody
import app.jalvitix.model.GetFriendsResponse
import app.jalvitix.model.UpdateFriendRequestBody
import app.network2.runRequest
import app.error.ErrorMapper
import feed.EntryPoint
import feed.LoadState
import relationships.api.RelationshipApi
import app.entities.BasicUser

public class RemoteFriendsDataSourceImpl(
    private val userMapper: FriendMapper,
    private val errorMapper: ErrorMapper,
    private val api: RelationshipApi,
) : RemoteFriendsDataSource {

    /**
     * The cursor is passed to the API unchanged as page, so callers get the following page by
     * passing back the next value from the previous GetFriendsResponse.
     */
    override suspend fun getSuggestions(cursor: String?): Result<GenericError, GetFriendsResponse> {
        val remoteFriendsResponse = runRequest {
            api.fetchSuggestions(
                page = cursor,
            )
        }
        return when (remoteFriendsResponse) {
            is Success -> {
                // mapNotNull drops entries that unwrapFriend returns null for. For example, a page
                // of 10 remote users with 2 unreadable ones yields 8 users, while next still
                // points past all 10.
                val unwrappedUserList = remoteFriendsResponse.value.data.mapNotNull { userMapper.unwrapFriend(it) }
                Success(GetFriendsResponse(remoteFriendsResponse.value.next, unwrappedUserList))
            }

            is Failure -> Failure(errorMapper.toClientError(remoteFriendsResponse.value))
        }
    }

    /**
     * Works like getSuggestions but is scoped to otherUserId; the same cursor rules apply.
     */
    override suspend fun getMutualFriends(otherUserId: String, cursor: String?): Result<GenericError, GetFriendsResponse> {
        val remoteFriendsResponse = runRequest {
            api.fetchCommonFriends(
                otherUserId = otherUserId,
                page = cursor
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

    /**
     * Follows the same page-and-unwrap pattern for requests this user has sent.
     */
    override suspend fun getFriendRequestsSent(cursor: String?): Result<GenericError, GetFriendsResponse> {
        val remoteSentRequestsResponse = runRequest {
            api.fetchSentFriendRequests(
                page = cursor,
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

    /**
     * Reads the hidden-suggestions list; unHideUser takes a user back off it.
     */
    override suspend fun getSelteBex(cursor: String?): Result<GenericError, GetFriendsResponse> {
        val remoteSelteBexResponse = runRequest {
            api.fetchHiddenSuggestions(
                page = cursor,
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

    /**
     * Follows the same page-and-unwrap pattern for requests this user has received.
     */
    override suspend fun getFriendRequestsReceived(cursor: String?): Result<GenericError, GetFriendsResponse> {
        val remoteReceivedRequestsResponse = runRequest {
            api.fetchReceivedFriendRequests(
                page = cursor,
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
        val removeHiddenUserResponse = runRequest {
            api.deleteHiddenSuggestion(
                userId,
            )
        }
        // The API's Unit success passes straight through; only failures need mapping.
        return when (removeHiddenUserResponse) {
            is Success -> Success(removeHiddenUserResponse.value)
            is Failure -> Failure(errorMapper.toClientError(removeHiddenUserResponse.value))
        }
    }

    override suspend fun removeSuggestion(userId: String): Result<GenericError, Unit> {
        val removeSuggestionResponse = runRequest {
            api.deleteSuggestion(
                userId,
            )
        }
        // As in unHideUser, only the failure branch needs converting.
        return when (removeSuggestionResponse) {
            is Success -> Success(removeSuggestionResponse.value)
            is Failure -> Failure(errorMapper.toClientError(removeSuggestionResponse.value))
        }
    }

    override suspend fun addFriend(userId: String, entryPoint: EntryPoint): Result<LoadState, BasicUser> {
        val addFriendResponse = runRequest {
            // The when covers EntryPoint without an else branch, so adding a new constant stops
            // the build until it is given a source string here. Each string is sent to the server
            // as the request's source.
            val entryPointString = when (entryPoint) {
                EntryPoint.suggestion -> "suggestion"
                EntryPoint.contact -> "contact"
                EntryPoint.profile -> "profile"
                EntryPoint.comment -> "comment"
                EntryPoint.search -> "search"
                EntryPoint.onboarding -> "onboarding"
                // The server string for this constant does not match the constant's name, so keep
                // it as is when editing.
                EntryPoint.fofFeed -> "dalviRexFeed"
            }
            api.sendFriendRequest(
                body = FriendRequestBody(
                    userId = userId, source = entryPointString,
                ),
            )
        }
        // On failure, mapError receives a lambda that maps four limit error keys to
        // LoadState.Idle, Empty, Ready and Loading. It returns null for any other key or a missing
        // error body. LoadState::Failure is also passed for building results, so callers tell the
        // limits apart by which LoadState comes back.
        return when (addFriendResponse) {
            is Success -> {
                // A successful request is parsed in a second stage. If parseRemoteFriend fails,
                // that failure is wrapped in LoadState.Failure, so a reply that reached the client
                // but cannot be read still ends in Failure.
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
     * All hashed numbers go in one request, and the reply is a plain list with no cursor, so there
     * is nothing to page through.
     */
    override suspend fun fetchUsers(hashedPhoneNumbers: List<String>): Result<GenericError, List<BasicUser>> {
        val contactsResponse = runRequest {
            api.uploadContacts(
                body = GetContactsOnEvraRoRequestBody(
                    phoneNumbers = hashedPhoneNumbers,
                ),
            )
        }
        return when (contactsResponse) {
            is Success -> {
                // Unreadable users are dropped here too, so the result can be shorter than the
                // list the server sent.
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
        val response = runRequest {
            api.respondToFriendRequest(
                uid = userId,
                body = body,
            )
        }
        return when (response) {
            is Success -> {
                // Unlike the list methods, a user that cannot be unwrapped is not skipped. The
                // request succeeded on the server, but this method still returns a Custom error.
                val basicUser = userMapper.unwrapFriend(response.value)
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
    override suspend fun getFriends(): Result<GenericError, GetFriendsResponse> {
        // Starting with a null cursor makes the first fetchFriends call ask for the first page.
        var cursor: String? = null

        val combinedData = mutableListOf<BasicUser>()

        // The loop ends only through one of the two return statements below.
        while (true) {
            val friendsResponse = runRequest { api.fetchFriends(cursor) }

            // A failure on any page returns that error at once, and the friends already collected
            // from earlier pages are discarded.
            when (friendsResponse) {
                is Success -> {
                    val unwrappedUserList = friendsResponse.value.data.mapNotNull { userMapper.unwrapFriend(it) }
                    // For example, pages of 3 and 2 readable users, with the second page's next
                    // set to null, return 5 friends in two requests.
                    combinedData += unwrappedUserList
                    cursor = friendsResponse.value.next
                    if (cursor == null) {
                        // The combined result always carries a null next, since no pages are left
                        // for the caller to fetch.
                        return Success(GetFriendsResponse(null, combinedData))
                    }
                }

                is Failure -> return Failure(errorMapper.toClientError(friendsResponse.value))
            }
        }
    }

    override suspend fun deleteFriends(userId: String): Result<GenericError, Unit> {
        val deleteFriendsResponse = runRequest {
            api.deleteFriend(
                friendId = userId,
            )
        }
        // Uses the same Unit pass-through as unHideUser and removeSuggestion.
        return when (deleteFriendsResponse) {
            is Success -> Success(deleteFriendsResponse.value)
            is Failure -> Failure(errorMapper.toClientError(deleteFriendsResponse.value))
        }
    }
}
