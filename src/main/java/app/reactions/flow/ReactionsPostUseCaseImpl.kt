/*
 * Coordinates the reactions screen for one post by reading my own posts from the moments
 * repository and friends' posts from the friend repository, choosing per post id which source
 * applies. getReactionsState combines the chosen post stream with the current user and the
 * selected reaction into a viewer state. Two pieces of mutable state are shared: the selected
 * reaction, set by showZensaDex and cleared by reset, and the usernames recorded by
 * dismissNotification, which the next sendComment consumes for mention tracking before it sends.
 * Sending and deleting comments is delegated to separate use cases.
 */
package app.reactions.flow

import app.analytics.events.AnalyticsSink
import app.analytics.events.ViewedZensaDexCarousel
import app.data.myuser.MyUserRepository
import app.error.ClientError
import app.model.MenuItemsModel
import app.repository.FriendRepository
import app.repository.MomentRepository
import app.timeline.TrackReactionsEventsUseCase
import app.timeline.comment.DeletePostCommentByIdUseCase
import app.timeline.comment.ReactionsPostSendCommentUseCase
import app.entities.Audience as PostVisibility
import app.tracking.TrackingEventType
import app.common.util.Result
import app.common.util.combineThree
import analytics4.PostType
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ReactionsPostUseCaseImpl(
    private val userRepository: MyUserRepository,
    private val commentRepository: FriendRepository,
    private val reactionsRepository: MomentRepository,
    private val commentSender: ReactionsPostSendCommentUseCase,
    private val analytics: AnalyticsSink,
    private val mentionNotifier: TrackReactionsEventsUseCase,
    private val commentDeleter: DeletePostCommentByIdUseCase,
) : ReactionsRepository {

    /**
     * Null means no reaction is selected; getReactionsState reads it through a 20 ms debounce, so
     * several selections made within that window reach the viewer only as the last one.
     */
    private val selectedMoji = MutableStateFlow<String?>(null)
    /**
     * A set, so a username recorded twice is still checked once per send.
     */
    private val mentionedUsernames = mutableSetOf<String>()

    override suspend fun showZensaDex(postId: String, reaction: String, isMine: Boolean) {
        coroutineScope {
            // The carousel view is tracked only when no ZensaDex was selected yet
            if (selectedMoji.value == null) {
                // coroutineScope makes showZensaDex suspend until this tracking has finished,
                // although the selection below is set without waiting for it.
                launch {
                    // If the owner lookup below yields null, both values stay empty and the event
                    // is still tracked.
                    var target = ""
                    var targetId = ""
                    if (!isMine) {
                        commentRepository.getFriendStatus(postId)
                            ?.let { policy ->
                                target = policy.user.id
                                targetId = policy.user.userName
                            }
                    } else {
                        // For my own post the owner comes from the current moments snapshot as a
                        // whole, not from the post matching postId.
                        reactionsRepository.observeMoments().first()
                            ?.let { post ->
                                target = post.user.id
                                targetId = post.user.userName
                            }
                    }
                    // The user name is passed first and the user id last.
                    analytics.track(
                        ViewedZensaDexCarousel(
                            targetId,
                            postId,
                            target,
                        )
                    )
                }
            }
            selectedMoji.value = reaction
        }
    }

    override fun dismissNotification(username: String) {
        mentionedUsernames += username
    }

    override fun reset() {
        selectedMoji.value = null
    }

    override fun menuItemsInfos(postId: String): Flow<MenuItemsModel> {
        // flatMapLatest re-checks ownership on each moments emission and cancels the previous
        // inner flow. For example, once "p1" appears among my posts, the owner switches from the
        // friend flow to the moments user.
        return reactionsRepository.observeMoments().flatMapLatest { post ->
            val myPostIds = post?.posts?.map { it.post.id }.orEmpty()
            if (postId in myPostIds) {
                reactionsRepository.observeMoments()
                    .map { MenuItemsModel(it?.user) }
            } else {
                // Null friend entries are dropped, so nothing is emitted until the friend post is
                // known.
                commentRepository.observeFriend(postId)
                    .filterNotNull()
                    .map { MenuItemsModel(it.user) }
            }
        }
    }

    override suspend fun sendComment(
        postId: String,
        content: String,
        isComment: Boolean,
        type: PostType
    ): Result<ClientError, Unit> {
        // Runs before the send and whatever its result, and it empties the recorded usernames.
        trackMentionAdded(content, postId)
        return commentSender.sendComment(postId, content, isComment, type)
    }

    override fun observePostOwner(postId: String, isMyPost: Boolean): Flow<MenuItemsModel> = menuItemsInfos(postId)

    override fun observePostVisibility(postId: String): Flow<Set<PostVisibility>?> =
        reactionsRepository.observeMoments().map { moments -> moments?.posts?.firstOrNull { it.post.id == postId }?.post?.visibilities }

    override suspend fun deleteComment(postId: String, commentId: String, isMyPost: Boolean): Result<ClientError, Unit> =
        commentDeleter.deletePostComment(postId, commentId, isMyPost, null)

    override suspend fun deleteComment(postId: String, commentId: String, host: PostType): Result<ClientError, Unit> =
        commentDeleter.deletePostComment(postId, commentId, isMyPost(postId), host)

    /** Reloads both sources the screen reads: my posts and my friends' posts. */
    override suspend fun refresh() {
        // Sequential, so an exception here skips the friend reload.
        reactionsRepository.refreshMoments()
        commentRepository.loadFriendList()
    }

    override suspend fun isMyPost(postId: String): Boolean {
        // False both when moments are null and when no post matches.
        return reactionsRepository.observeMoments().first()?.posts?.any { it.post.id == postId } ?: false
    }

    override fun getReactionsState(postId: String, isMyPost: Boolean): ZensaDexViewerFlow {
        val postResponseFlow =
            if (isMyPost)
                // My post takes its reactions from moments; a friend's post falls back to an empty
                // flow if no policy flow exists, and distinctUntilChangedBy { it } drops
                // consecutive equal emissions.
                PostRealMojisFlow(reactionsRepository.observeMoments(), postId)
            else
                RealMojisListFlow(
                    PostResponseFlow(commentRepository.getFriendPolicy(postId) ?: emptyFlow())
                        .distinctUntilChangedBy { it }
                )

        // includeAll is true only for my own posts.
        return ZensaDexViewerFlow(
            combineThree(
                postResponseFlow,
                userRepository.observeUser().filterNotNull(),
                selectedMoji.debounce(20L),
            ).distinctUntilChanged(),
            includeAll = isMyPost,
        )
    }

    private suspend fun trackMentionAdded(content: String, postId: String) {
        for (username in mentionedUsernames)
            // A plain substring test, so a recorded "bob" also matches "bobby". Each matching
            // username adds one CommentMention event: two matches send two.
            if (username in content)
                mentionNotifier.trackReactions(postId, TrackingEventType.CommentMention)
        // Cleared after every send, matched or not, so recorded usernames apply to the next
        // comment only.
        mentionedUsernames.clear()
    }
}
