/*
 * Shows one owner's group of posts: the DalviRexContent block, then PostsScreen, then
 * PostsGroupContent, then a footer for the selected post. The selected index lives in local state.
 * PostsGroupContent reports index changes, and each change updates the footer, the event payloads
 * and the caller's onIndexChange. Each user action from the children becomes a FeedClickEvent sent
 * to onPostAction. Zoom and secondary taps go to onTrackingEvent with the owner's id. The picker
 * state, image loaders and music player state are passed down to the children that use them.
 */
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
import zensadex.inlinepicker.viewmodel.InlineZensaDexPickerViewModel as InlineZensaDexPickerState
import app.tracking.TrackingEventType
import app.ui.model.BasicUserUi

/**
 * onRequestScreenshot is handed unchanged to PostsGroupContent as its onPostIdChange callback.
 * When no value is given it stays null.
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
    // Keyed on postsViewState, so a new state object restarts at its initial index; posts must be
    // non-empty or the lookup below throws.
    var currentIndex by remember(postsViewState) { mutableStateOf(postsViewState.initialIndex) }
    // Also fires on first composition, so the caller receives the initial index too.
    LaunchedEffect(currentIndex) { onIndexChange(currentIndex) }
    // This is recomputed only when the group or the index changes. For example, with three posts
    // and currentIndex 2 it picks the third post. Any index outside 0 until posts.size throws.
    // onClickRealMojis below reads this value, so that event carries the selected post's id.
    val postViewState =
        remember(postsViewState, currentIndex) { postsViewState.posts[currentIndex] }
    // Size changes of the whole column are animated over 200 ms with linear easing, so switching
    // to a post with a taller or shorter footer resizes smoothly instead of jumping.
    Column(
        modifier = modifier.animateContentSize(animationSpec = tween(200, easing = LinearEasing))
    ) {
        // Receives the whole group rather than the current post. A delete here becomes
        // OnClickHideUser with a fixed FriendRequestState.Visible. The hide action in PostsScreen
        // uses the same event but passes whatever state it reports.
        DalviRexContent(
            postsViewState = postsViewState,
            onMutualFriendClicked = { onPostAction(FeedClickEvent.OnMutualFriendsClicked(postsViewState.owner.id)) },
            onDelete = {
                onPostAction(FeedClickEvent.OnClickHideUser(it, FriendRequestState.Visible))
            }
        )
        // Every report from here is sent with fromDismissView = false, so the handler can tell it
        // apart from a report raised elsewhere.
        PostsScreen(
            postsViewState = postsViewState,
            index = currentIndex,
            onClickProfile = { iUser, subState ->
                onPostAction(FeedClickEvent.OnClickProfile(iUser, subState))
            },
            onClickAddProfileAsFriend = { recipientId, recipientUsername ->
                onPostAction(FeedClickEvent.OnClickAddProfileAsFriend(recipientId, recipientUsername))
            },
            onClickReport = { onPostAction(FeedClickEvent.OnClickReport(it, fromDismissView = false)) },
            onClickShareUser = { onPostAction(FeedClickEvent.OnClickShareUser(it)) },
            onClickHideUser = { iUser: BasicUserUi, subState: FriendRequestState ->
                onPostAction(FeedClickEvent.OnClickHideUser(iUser, subState))
            },
            onClickLocation = { onPostAction(FeedClickEvent.OnClickLocation(it)) },
            // An open overflow menu closes the picker.
            onOverflowDisplayed = { if (it) inlineZensaDexPickerState.dismiss() },
            showTimeFirst = true,
            imageLoaders = imageLoaders,
        )
        // onInteraction both reports to the caller and tells the list that reactions are shown.
        PostsGroupContent(
            postsViewState = postsViewState,
            onCurrentPostIndexChange = {
                // Switching to another post closes the music view of the previous one
                if (currentIndex != it) {
                    // A report of the index that is already selected skips the close request. The
                    // assignment below stores an equal Int, which Compose's default equality
                    // policy treats as no change, so nothing recomposes.
                    postMusicPlayerState.postMusicViewCloseEvents.requestClose()
                }
                currentIndex = it
            },
            onClickPostLate = { onPostAction(FeedClickEvent.OnDismissRequest) },
            onClickRealMojis = {
                onPostAction(
                    FeedClickEvent.OnClickRealMojis(
                        postId = postViewState.postId,
                        postUserId = postsViewState.owner.id,
                        postUserName = postsViewState.owner.userName,
                    )
                )
            },
            onClickSendComment = { commentPostId, postUserId, postUserName ->
                onPostAction(
                    FeedClickEvent.OnClickCommentsOrCaption(
                        postId = commentPostId,
                        postUserId = postUserId,
                        postUserName = postUserName,
                        mustShowKeyboard = true,
                        commentFromIcon = true,
                    )
                )
            },
            onClickSendInstantZensaDex = { zensaDexPostId ->
                onPostAction(FeedClickEvent.OnClickSendInstantZensaDex(zensaDexPostId))
            },
            onPrimaryImageLongPress = { onInteraction(it) },
            onPrimaryZoomed = { onTrackingEvent(TrackingEventType.PostZoom, postsViewState.owner.id) },
            onSecondaryTap = { onTrackingEvent(TrackingEventType.PostTapSecondary, postsViewState.owner.id) },
            inlineZensaDexPickerState = inlineZensaDexPickerState,
            imageLoaders = imageLoaders,
            imageProperties = imageProperties,
            modifier = Modifier.fillMaxWidth(),
            onPostIdChange = onRequestScreenshot,
        )
        // The target pairs the post with its index, so a change of index alone still starts a
        // fade, even when two posts compare equal. Only the post is destructured. The footer reads
        // that post and not postViewState, so the outgoing footer keeps showing its own data
        // during the 200 ms fade. The caption goes into overlayText only for a single-post group
        // whose post has no music. isLate is true whenever the two timestamps differ.
        Crossfade(targetState = postViewState to currentIndex, animationSpec = tween(200, easing = LinearEasing)) { (post) ->
            PostFooter(
                postId = post.postId,
                overlayText = post.caption.takeIf { post.musicState == null && postsViewState.posts.size == 1 },
                isLate = post.lateTimeStamp != post.postCreationTime,
                commentsViewState = post.commentsViewState,
                musicState = post.musicState,
                onClickPostLate = { onPostAction(FeedClickEvent.OnDismissRequest) },
                onClickComments = if (post.isCaptionOrCommentClickable) {
                    {
                        // This lambda exists only when the post's caption or comments are
                        // clickable; otherwise null is passed. commentFromIcon is false here,
                        // while the send-comment path above sets it to true. mustShowKeyboard is
                        // true only when commentsViewState is non-null and its flag is true.
                        onPostAction(
                            FeedClickEvent.OnClickCommentsOrCaption(
                                postId = post.postId,
                                postUserId = postsViewState.owner.id,
                                postUserName = postsViewState.owner.userName,
                                mustShowKeyboard = post.commentsViewState?.mustShowKeyboard == true,
                                commentFromIcon = false,
                            )
                        )
                    }
                } else null,
                onOpenMusicClicked = MusicLinkLambda(onPostAction, post),
                postMusicPlayerState = postMusicPlayerState,
                imageLoaders = imageLoaders,
                haptics = haptics,
                isNotBlurred = post.isNotBlurred,
            )
        }
    }
}
