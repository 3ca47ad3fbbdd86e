/*
 * Declares the Retrofit endpoints for relationships: listing friends, sent and received friend
 * requests, suggestions, hidden suggestions and common friends, and changing them by uploading
 * contacts, sending or answering friend requests, and deleting friends or suggestions.
 */
package relationships.api

import app.jalvitix.model.FriendRequestBody
import app.jalvitix.model.GetContactsOnEvraRoRequestBody as GetContactsRequestBody
import app.jalvitix.model.RemoteFriend
import app.jalvitix.model.RemoteGetFriendsResponse
import app.jalvitix.model.UpdateFriendRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every call returns a Retrofit Response, so a non-2xx status comes back as a value to inspect
 * rather than an exception. Transport failures still throw. Paged endpoints take the page cursor
 * as a String query parameter, left out for the first page.
 */
interface RelationshipApi {

    /**
     * All six paged GET endpoints in this interface decode into the same RemoteGetFriendsResponse.
     */
    @GET("relationships/friends")
    suspend fun fetchFriends(@Query("page") page: String?): Response<RemoteGetFriendsResponse>

    /**
     * Returns a plain list of RemoteFriend with no page cursor, unlike the listing endpoints.
     */
    @POST("relationships/contacts")
    suspend fun uploadContacts(@Body body: GetContactsRequestBody): Response<List<RemoteFriend>>

    /**
     * The uid path segment names the friend request being answered, and the answer itself travels
     * in UpdateFriendRequestBody.
     */
    @PATCH("relationships/friend-requests/{uid}")
    suspend fun respondToFriendRequest(
        @Path("uid") uid: String,
        @Body body: UpdateFriendRequestBody,
    ): Response<RemoteFriend>

    @POST("relationships/friend-requests")
    suspend fun sendFriendRequest(@Body body: FriendRequestBody): Response<RemoteFriend>

    /**
     * Regular and hidden suggestions are removed on separate paths, matching fetchSuggestions and
     * fetchHiddenSuggestions, and only the status of the Unit response carries information.
     */
    @DELETE("relationships/suggestions/{userId}")
    suspend fun deleteSuggestion(@Path("userId") userId: String): Response<Unit>

    @DELETE("relationships/suggestions/hidden/{userId}")
    suspend fun deleteHiddenSuggestion(@Path("userId") userId: String): Response<Unit>

    @GET("relationships/friend-requests/received")
    suspend fun fetchReceivedFriendRequests(@Query("page") page: String?): Response<RemoteGetFriendsResponse>

    @GET("relationships/suggestions/hidden")
    suspend fun fetchHiddenSuggestions(@Query("page") page: String?): Response<RemoteGetFriendsResponse>

    /**
     * The Kotlin parameter is friendId but the placeholder is uid, and Retrofit binds by the
     * annotation name.
     */
    @DELETE("relationships/friends/{uid}")
    suspend fun deleteFriend(@Path("uid") friendId: String): Response<Unit>

    @GET("relationships/friend-requests/sent")
    suspend fun fetchSentFriendRequests(@Query("page") page: String?): Response<RemoteGetFriendsResponse>

    /**
     * Takes the other user in the path plus the same optional page query as the other listing
     * endpoints.
     */
    @GET("relationships/friends/common/{otherUserId}")
    suspend fun fetchCommonFriends(
        @Path("otherUserId") otherUserId: String,
        @Query("page") page: String?,
    ): Response<RemoteGetFriendsResponse>

    @GET("relationships/suggestions")
    suspend fun fetchSuggestions(@Query("page") page: String?): Response<RemoteGetFriendsResponse>
}
