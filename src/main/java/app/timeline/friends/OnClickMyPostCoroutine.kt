package app.timeline.friends

import app.mypost.MyPostViewState
import app.navigation.routes.ReactionsNavigation
import s40.ClickEvent
import app.upload.UploadEvent

class OnClickMyPostCoroutine(
    private val post: MyPostViewState,
    private val viewModel: FriendsTimelineViewModel,
    private val source: ClickEvent
) {
    /**
     * Only the upload-error and uploaded states react; in any other state the click does nothing.
     */
    suspend operator fun invoke() {
        val postState = post.state
        if (postState is MyPostViewState.UploadState.UploadError) {
            // Queues the error with its notification id, region and media type, then triggers
            // notifications.
            viewModel.eventQueue.push(
                UploadEvent.Error(
                    postState.notificationId,
                    postState.region,
                    post.mediaType
                )
            )
            viewModel.notifications.trigger()
        } else if (postState is MyPostViewState.UploadState.Uploaded) {
            when (source) {
                ClickEvent.Reactions -> {
                    // The placeholder is built from this post's id, user id and user name and is
                    // passed to the reactions screen.
                    val postPlaceHolder = viewModel.container.postUseCase.getPostPlaceHolder(
                        postId = post.postId,
                        userId = post.userId,
                        userName = post.userName,
                    )
                    viewModel.analytics.navigate(
                        ReactionsNavigation.reactionsDirection(
                            postId = post.postId,
                            source = ReactionsNavigation.ReactionsSource.MyPost,
                            destination = ReactionsNavigation.ReactionsDestination.MyEvraRo,
                            postPlaceholder = postPlaceHolder,
                        )
                    )
                }
                // This path passes false, false, true as the trailing flags.
                ClickEvent.Comment -> viewModel.sendCommentsEvent(
                    post.postId,
                    post.userName,
                    post.userId,
                    false,
                    false,
                    true
                )
                // MoreComments does nothing for this post.
                ClickEvent.MoreComments -> Unit
                // Passes this post's details and true, where OnClickMusicContinuation passes nulls
                // and false.
                ClickEvent.Music -> viewModel.onClickMusic(
                    post.postId,
                    post.userName,
                    post.userId,
                    true
                )
                ClickEvent.AddZensaDex -> viewModel.sendRealMojisEvent(
                    post.postId,
                    post.userName,
                    post.userId,
                    true
                )
            }
        }
    }
}
