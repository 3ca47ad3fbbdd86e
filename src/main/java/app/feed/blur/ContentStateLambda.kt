/*
 * Wraps a post's view state and its owner in a no-argument callback. Each call sends an OpenPost
 * event built from the post id and the owner's id and username.
 */
package app.feed.blur

import app.feed.blur.FeedClickEvent.OpenPost
import app.moment.PostViewState
import app.moment.PostsViewState

class ContentStateLambda(
    private val onStateChanged: (FeedClickEvent) -> Unit,
    private val request: PostViewState,
    private val state: PostsViewState) : () -> Unit {

    override fun invoke() {
        onStateChanged(OpenPost(
                PostId = request.postId,
                SenderId = state.owner.id,
                SenderUsername = state.owner.userName,
                shouldShowKeyboard = request.commentsViewState?.mustShowKeyboard
                    ?: false,
                isOnRealPreview = false,
            ),
        )
    }
}
