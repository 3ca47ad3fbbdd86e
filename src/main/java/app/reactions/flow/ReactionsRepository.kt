package app.reactions.flow

import analytics4.PostType
import app.common.util.Result
import app.entities.ZensaDex
import app.error.ClientError
import streams.ValueStream

interface ReactionsRepository {
    fun getReactionsState(
        postId: String,
        isUserRx: Boolean
    ): ZensaDexViewerFlow

    /**
     * Streams the post's zensadex list as it changes.
     */
    fun observeReactions(postId: String): ValueStream<List<ZensaDex>>

    /**
     * Failure is reported through the returned Result, typed with ClientError.
     */
    suspend fun postReaction(
        postId: String,
        reaction: String,
        isPrivateReaction: Boolean,
        postType: PostType
    ): Result<ClientError, Unit>

    fun dismissNotification(postId: String)

    suspend fun sendReaction(postId: String, reactionId: String, isNew: Boolean)

    suspend fun hasReacted(postId: String): Boolean

    fun reset()
}
