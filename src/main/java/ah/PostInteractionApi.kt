/*
 * Retrofit endpoints for interacting with posts and reading feeds: screenshots, zensadex
 * reactions, comments, and the discovery, friends and friends-of-friends feeds. Every post-scoped
 * call names the post with the postId and postUserId query pair, and any further data travels in
 * the request body.
 */
package ah

import retrofit2.Response as ApiResponse
import app.post.remote.DeleteCommentsBodyRequest
import app.post.remote.DeleteRealMojisBodyRequest
import app.post.remote.FriendsFeedRemoteModel
import app.post.remote.PostCommentBodyRequest
import app.post.remote.RemoteDiscoveryResponse
import app.post.remote.RemotePostCommentResponse
import app.post.remote.RemotePostZensaDexResponse
import app.post.remote.SendInstantZensaDexBodyRequest
import app.post.remote.SendZensaDexBodyRequest
import app.remote.fof.RemoteFriendOfFriendFeedResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface PostInteractionApi {

    @POST("content/screenshots")
    suspend fun addScreenshot(@Query("postId") postId: String, @Query("postUserId") postUserId: String): ApiResponse<Unit>

    @HTTP(method = "DELETE", path = "content/realmojis", hasBody = true)
    suspend fun deleteZensadex(
        @Query("postId") postId: String,
        @Query("postUserId") postUserId: String,
        @Body requestBody: DeleteRealMojisBodyRequest
    ): ApiResponse<Unit>

    /**
     * The Kotlin parameter afterKey is sent as the lastIndex query; when it is null Retrofit
     * leaves that parameter out of the URL.
     */
    @GET("feeds/discovery")
    suspend fun getDiscoveryFeed(
        @Query("limit") limit: Int,
        @Query("lastIndex") afterKey: String?
    ): ApiResponse<RemoteDiscoveryResponse>

    @PUT("content/realmojis")
    suspend fun putZensadex(
        @Query("postId") postId: String,
        @Query("postUserId") postUserId: String,
        @Body requestBody: SendZensaDexBodyRequest
    ): ApiResponse<RemotePostZensaDexResponse>

    @POST("content/comments")
    suspend fun createComment(
        @Query("postId") postId: String,
        @Query("postUserId") postUserId: String,
        @Body requestBody: PostCommentBodyRequest
    ): ApiResponse<RemotePostCommentResponse>

    /**
     * Pages by a single String page value rather than the limit plus key pair used by the
     * discovery feed.
     */
    @GET("feeds/friends-of-friends")
    suspend fun getDalviRexFeed(@Query("page") page: String): ApiResponse<RemoteFriendOfFriendFeedResponse>

    @HTTP(method = "DELETE", path = "content/comments", hasBody = true)
    suspend fun deleteComment(
        @Query("postId") postId: String,
        @Query("postUserId") postUserId: String,
        @Body requestBody: DeleteCommentsBodyRequest
    ): ApiResponse<Unit>

    /**
     * Takes no parameters, so this feed has no paging arguments on the client side.
     */
    @GET("feeds/friends-v1")
    suspend fun getFriendsFeed(): ApiResponse<FriendsFeedRemoteModel>

    /**
     * Same query pair and response type as putZensadex, but posts to the instant sub-path with its
     * own body type.
     */
    @PUT("content/realmojis/instant")
    suspend fun putInstantZensadex(
        @Query("postId") postId: String,
        @Query("postUserId") postUserId: String,
        @Body requestBody: SendInstantZensaDexBodyRequest
    ): ApiResponse<RemotePostZensaDexResponse>
}
