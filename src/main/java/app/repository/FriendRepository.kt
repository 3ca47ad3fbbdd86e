/*
 * Declares the friend data contract. Suspend calls load, sync, add and remove friends, comments,
 * reactions and contacts, and non-suspend observers expose the state as Flow or StateFlow. Most
 * write operations report failure as a Result value, with ClientError in the error slot. Others
 * return Unit or a nullable entity, so a missing result shows up as null. StateFlow observers
 * always hold a current value that new collectors receive at once.
 */
package app.repository

import analytics4.ScreenName
import app.common.util.Result
import app.data.post.PostFlowMapper
import app.entities.PostImage
import app.entities.Moment
import app.entities.Post
import app.entities.ZensaDex
import app.entities.ReactionType
import evraro.app.entities.User
import app.entities.UserPosts
import app.entities.UserWithPost
import app.error.ClientError
import app.post.PostUpload
import app.post.UploadError
import contacts.ContactsRefreshMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface FriendRepository {
    suspend fun syncFriends()

    suspend fun addScreenshot(postId: String, postUserId: String)

    fun observeFriendIds(): Flow<Set<String>>

    suspend fun removeFriend(listener: String)

    suspend fun updateFriend(name: String, id: String, zensaDex: ZensaDex, screenName: ScreenName): Result<ClientError, Unit>

    /**
     * Synchronous and nullable: it can be called outside a coroutine, but it may return no policy.
     */
    fun getFriendPolicy(id: String): PostFlowMapper?

    suspend fun loadFriendList(): Result<ClientError, Unit>

    /**
     * This is a StateFlow, so a new collector gets the latest PostUpload at once, before any
     * further update.
     */
    fun observeFriendList(): StateFlow<PostUpload>

    suspend fun saveFriend(request: Moment)

    suspend fun loadFriendRequests()

    suspend fun deleteComment(postId: String, postUserId: String, commentId: String): Result<ClientError, Unit>

    fun observeFriend(id: String): Flow<UserPosts?>

    /**
     * The only method here whose failure type is UploadError rather than ClientError.
     */
    suspend fun putInstantZensadex(id: User, target: Post, source: String, sourceContainer: PostImage): Result<UploadError, Unit>

    fun observePendingRequests(): StateFlow<PostUpload>

    suspend fun putZensadex(user: User, postId: String, postUserId: String, reaction: ReactionType): Result<ClientError, Unit>

    suspend fun deleteZensadex(userId: String, postUserId: String, postId: String): Result<ClientError, Unit>

    /**
     * A one-shot suspend read of the same UserPosts type that observeFriend streams.
     */
    suspend fun getFriendStatus(target: String): UserPosts?

    fun observeBlockedFriends(): StateFlow<PostUpload>

    suspend fun loadFriendSuggestion(postId: String): UserWithPost?

    suspend fun loadFriendProfile(userId: String): Post?

    suspend fun createComment(
        postId: String,
        postUserId: String,
        text: String,
        user: User
    ): Result<ClientError, Unit>

    suspend fun removeFriends(source: ContactsRefreshMode): Result<ClientError, Unit>

    /**
     * LinkedHashSet keeps insertion order and has already dropped duplicate entries before the
     * call.
     */
    suspend fun importContacts(container: LinkedHashSet<String>): Result<ClientError, Unit>

    suspend fun matchContacts(source: ContactsRefreshMode): Result<ClientError, Unit>

    fun observeFriendCount(id: String): Flow<UserPosts?>

    fun observeFriendRequestList(): Flow<List<UserPosts>>
}
