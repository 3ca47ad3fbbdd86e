/*
 * Declares the suspending remote calls for posts: reactions, comments, screenshots and feed pages.
 * Every call except getDiscoveryTimeline reports failure as a ClientError inside Result; that one
 * returns Any?, which leaves the caller to interpret it.
 */
package app.post.remote2

import app.entities.PostImage
import app.entities.Comment
import app.entities.ZensaDex
import app.entities.ReactionType
import app.error.ClientError
import app.common.util.Result
import app.post.remote.DiscoveryResponse
import app.post.remote.FriendsResponse
import app.remote.fof.FriendsOfFriendResponse

interface PostRemoteDataSource {

    /**
     * Success may carry null, so callers must handle a successful call that yields no ZensaDex.
     */
    suspend fun putZensadex(postId: String, postUserId: String, type: ReactionType): Result<ClientError, ZensaDex?>

    suspend fun getFeedConfig(): Result<ClientError, FriendsResponse>

    /**
     * Fetches the discovery timeline.
     *
     * @param count number of items to fetch, clamped between 1 and 100
     */
    suspend fun getDiscoveryTimeline(count: Int, userId: String?): Any?

    /** One page of the discovery feed: at most [limit] posts after [cursor] (null for the first page). */
    suspend fun getDiscoveryTimeline2(limit: Int, cursor: String?): Result<ClientError, DiscoveryResponse>

    /**
     * Paged by a String cursor like getDiscoveryTimeline2, but it answers with a
     * FriendsOfFriendResponse.
     */
    suspend fun getPost(cursor: String?): Result<ClientError, FriendsOfFriendResponse>

    /**
     * Takes a list of ids, so several items can be removed in one call; success carries only Unit.
     */
    suspend fun deleteZensadex(
        postId: String,
        postUserId: String,
        zensadexIds: List<String>
    ): Result<ClientError, Unit>

    suspend fun deleteComment(
        postId: String,
        postUserId: String,
        commentIds: List<String>
    ): Result<ClientError, Unit>

    /**
     * The created Comment is nullable even on success.
     */
    suspend fun createComment(
        postId: String,
        postUserId: String,
        text: String
    ): Result<ClientError, Comment?>

    suspend fun addScreenshot(
        postId: String,
        postUserId: String
    ): Result<ClientError, Unit>

    suspend fun reactToPost(
        postId: String,
        postUserId: String,
        image: PostImage,
        bucket: String
    ): Result<ClientError, ZensaDex?>
}
