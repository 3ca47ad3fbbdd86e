/*
 * Handles a tap on the user's own post according to its upload state. A failed upload asks the
 * upload scheduler to schedule again. An uploaded post acts on which part was tapped: it either
 * navigates to reactions or sends a comments, music or RealMojis event through the view model. Any
 * other upload state does nothing.
 */
package app.timeline.friends

import app.mypost.MyPostViewState
import app.navigation.routes.ReactionsNavigation
import s40.ClickEvent

class OnClickMyPostCoroutine(
    private val post: MyPostViewState,
    private val viewModel: FriendsTimelineViewModel,
    private val source: ClickEvent
) {
    suspend operator fun invoke() {
        // The state is read once, so both checks test the same value.
        val postState = post.state
        if (postState is MyPostViewState.UploadState.Error) {
            // Schedules the upload of the failed post again.
            viewModel.timelineDependencies.uploadScheduler.schedule()
        } else if (postState is MyPostViewState.UploadState.Uploaded) {
            // Every ClickEvent value has a branch here. The events all pass post id, user id and
            // user name, but their trailing flags differ: comments passes false, false, true,
            // while music and RealMojis pass true.
            when (source) {
                ClickEvent.ClickPost -> {
                    // The placeholder is built from the post's id, user name and user id and is
                    // handed to the reactions route together with the MyPost source.
                    val postPlaceHolder = viewModel.dependencies.timelineUseCase.getPostPlaceHolder(
                        post.postId,
                        post.userName,
                        post.userId,
                    )
                    viewModel.navigator.navigateRoute(
                        ReactionsNavigation.reactionsDirection(
                            postId = post.postId,
                            from = ReactionsNavigation.ReactionsSource.MyPost,
                            to = ReactionsNavigation.ReactionsDestination.MyEvraRo,
                            placeHolder = postPlaceHolder,
                        )
                    )
                }
                ClickEvent.ClickComments -> viewModel.sendCommentsEvent(
                    post.postId,
                    post.userId,
                    post.userName,
                    false,
                    false,
                    true
                )
                // The caption is edited by the caller, see MyPostClickHandler.
                ClickEvent.ClickCaption -> Unit
                ClickEvent.ClickMusic -> viewModel.sendMusicEvent(
                    post.postId,
                    post.userId,
                    post.userName,
                    true
                )
                ClickEvent.ClickRealMojis -> viewModel.sendRealMojisEvent(
                    post.postId,
                    post.userId,
                    post.userName,
                    true
                )
            }
        }
    }
}
