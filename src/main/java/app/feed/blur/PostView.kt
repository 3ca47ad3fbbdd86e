package app.feed.blur

import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import evraro.app.music.post.PostMusicPlayerState
import footer.PostFooter
import app.haptic.HapticPerformer
import app.design.image.ImageDimensions
import app.image.ImageLoaders
import app.moment.FriendRequestState
import app.moment.PostsViewState
import zensadex.InlineZensaDexPickerState
import realmojipicker.PickerEvent
import app.tracking.TrackingEventType
import app.ui.model.BasicUserUi

/**
 * Shows one owner's group of posts with a selected index; every user action is forwarded through
 * onPostAction as a FeedClickEvent.
 */
@Composable
internal fun PostView(
    modifier: Modifier = Modifier,
    postsViewState: PostsViewState,
    onPostAction: (FeedClickEvent) -> Unit,
    onInteraction: (Boolean) -> Unit,
    onTrackingEvent: (TrackingEventType, String) -> Unit = { _, _ -> },
    onIndexChange: (Int) -> Unit = {},
    inlineZensaDexPickerState: InlineZensaDexPickerState,
    imageLoaders: ImageLoaders,
    haptics: HapticPerformer,
    postMusicPlayerState: PostMusicPlayerState,
    imageProperties: ImageDimensions,
    onRequestScreenshot: ((String) -> Unit)? = null,
) {
    // Keyed on postsViewState, so a new state object restarts at index 0; posts must be non-empty
    // or the lookup below throws.
    var currentIndex by remember(postsViewState) { mutableStateOf(0) }
    // Also fires on first composition, so the caller receives the initial 0 too.
    LaunchedEffect(currentIndex) { onIndexChange(currentIndex) }
    // The index must stay within posts' bounds.
    val postViewState =
        remember(currentIndex) { postsViewState.posts[currentIndex] }
    // Keyed on postId, so each newly shown post starts unrevealed and screenshotting is allowed
    // again until the next interaction.
    val isRevealed = remember(postViewState.postId) { mutableStateOf(false) }
    // Same 200 ms linear timing as the footer Crossfade, so the height change and the fade run
    // together.
    Column(
        modifier = modifier.animateContentSize(animationSpec = tween(200, easing = LinearEasing))
    ) {
        DalviRexContent(
            postsViewState = postsViewState,
            onOpenDalviRexList = { onPostAction(FeedClickEvent.OnMutualFriendsClicked(postsViewState.owner.id)) },
            onHideUser = {
                onPostAction(FeedClickEvent.OnClickHideUser(it, FriendRequestState.Visible))
            }
        )
        PostsScreen(
            postsViewState = postsViewState,
            currentIndex = currentIndex,
            onProfileClicked = { iUser, subState ->
                onPostAction(FeedClickEvent.OnClickProfile(iUser, subState))
            },
            onShareClicked = { recipientId, recipientUsername ->
                onPostAction(FeedClickEvent.OnClickAddFriend(recipientId, recipientUsername))
            },
            onClickReport = { onPostAction(FeedClickEvent.OnClickReport(it, isUsernameOnFirstLine = false)) },
            onClickShareUser = { onPostAction(FeedClickEvent.OnClickShareUser(it)) },
            onClickHideUser = { iUser: BasicUserUi, subState: FriendRequestState ->
                onPostAction(FeedClickEvent.OnClickHideUser(iUser, subState))
            },
            onClickLocation = { onPostAction(FeedClickEvent.OnClickLocation(it)) },
            onPostLocationClicked = {
                inlineZensaDexPickerState.onDismiss(PickerEvent.Dismiss)
            },
            isScreenshottingPrevented = isRevealed.value,
            imageLoaders = imageLoaders,
        )
        // onInteraction both reports to the caller and stores the reveal flag that PostsScreen
        // uses as isScreenshottingPrevented.
        PostsGroupContent(
            postsViewState = postsViewState,
            onIndexSelected = {
                // Switching to another post closes the music view of the previous one
                if (currentIndex != it) {
                    // Only fires on a real change, so reselecting the current post leaves its
                    // music view open.
                    postMusicPlayerState.postMusicViewCloseEvents.close()
                }
                currentIndex = it
            },
            onExit = { onPostAction(FeedClickEvent.OnDismissRequest) },
            onClickRealMojis = {
                onPostAction(
                    FeedClickEvent.OnPostCaptionClicked(
                        postId = postViewState.postId,
                        viewerId = postsViewState.owner.id,
                        viewerUserName = postsViewState.owner.displayName,
                    )
                )
            },
            onClickComment = { commentPostId, postUserId, postUserName ->
                onPostAction(
                    FeedClickEvent.OnClickPostComments(
                        postId = commentPostId,
                        viewerId = postUserId,
                        viewerUserName = postUserName,
                        isCommentEnabled = true,
                        shouldOpenKeyboard = true,
                    )
                )
            },
            onInstantZensaDexClicked = { zensaDexPostId ->
                onPostAction(FeedClickEvent.OnClickSendInstantZensaDex(zensaDexPostId))
            },
            onInteraction = {
                onInteraction(it)
                isRevealed.value = it
            },
            onPostZoom = { onTrackingEvent(TrackingEventType.PostZoom, postsViewState.owner.id) },
            onClickSimilarPosts = { onTrackingEvent(TrackingEventType.PostTapSecondary, postsViewState.owner.id) },
            inlineZensaDexPickerState = inlineZensaDexPickerState,
            imageLoaders = imageLoaders,
            imageProperties = imageProperties,
            contentSize = Modifier.fillMaxWidth(),
            onRequestScreenshot = onRequestScreenshot,
        )
        // The target pairs the post with its index, so a change to either starts a fade; only the
        // post is destructured, so the outgoing footer keeps rendering its own post while fading.
        // The caption shows only for a single post without music.
        Crossfade(targetState = postViewState to currentIndex, animationSpec = tween(200, easing = LinearEasing)) { (post) ->
            PostFooter(
                postId = post.postId,
                caption = post.caption,
                isBlurred = post.isBlurred,
                commentsViewState = post.commentsViewState,
                musicState = post.musicState,
                onClickCaption = if (post.isCaptionOrCommentClickable) {
                    {
                        // Uses the lambda's post rather than postViewState, so a tap during the
                        // fade reports the post the footer shows.
                        onPostAction(
                            FeedClickEvent.OnPostCaptionClicked(
                                postId = post.postId,
                                viewerId = postsViewState.owner.id,
                                viewerUserName = postsViewState.owner.displayName,
                            )
                        )
                    }
                } else null,
                onClickRealMojis = { onPostAction (FeedClickEvent.OnDismissRequest) },
                onClickLocation = {
                    onPostAction(FeedClickEvent.OnOpenMusicLink(postId = post.postId))
                },
                postMusicPlayerState = postMusicPlayerState,
                imageLoaders = imageLoaders,
                haptics = haptics,
                isVisibleCaption = post.musicState == null && postsViewState.posts.size == 1,
            )
        }
    }
}
