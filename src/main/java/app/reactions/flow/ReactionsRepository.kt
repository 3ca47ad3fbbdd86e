package app.reactions.flow

import analytics4.PostType
import app.common.util.Result
import app.entities.Audience as PostVisibility
import app.error.ClientError
import app.model.MenuItemsModel
import kotlinx.coroutines.flow.Flow

interface ReactionsRepository {
    fun getReactionsState(
        postId: String,
        isMyPost: Boolean
    ): ZensaDexViewerFlow

    /**
     * Records which zensadex of the post is selected in the viewer.
     */
    suspend fun showZensaDex(postId: String, reaction: String, isMine: Boolean)

    fun dismissNotification(username: String)

    fun reset()

    /**
     * The owner of the post, for the screen's menu.
     */
    fun menuItemsInfos(postId: String): Flow<MenuItemsModel>

    /**
     * Failure is reported through the returned Result, typed with ClientError.
     */
    suspend fun sendComment(postId: String, content: String, isComment: Boolean, type: PostType): Result<ClientError, Unit>

    suspend fun isMyPost(postId: String): Boolean

    fun observePostOwner(postId: String, isMyPost: Boolean): Flow<MenuItemsModel>

    fun observePostVisibility(postId: String): Flow<Set<PostVisibility>?>

    suspend fun deleteComment(postId: String, commentId: String, isMyPost: Boolean): Result<ClientError, Unit>

    /** Deletes a comment of the post [postId], mine or a friend's, of type [host]. */
    suspend fun deleteComment(postId: String, commentId: String, host: PostType): Result<ClientError, Unit>

    suspend fun refresh()
}
