/*
 * Renders one friend's posts through PostView, tagged with the list index for tests. It routes the
 * callbacks: the reactions toggle writes the shared isKeyboardShown state, and a pager page change
 * reports the owner id with the post id and then marks that post seen. Post actions and tracking
 * events pass straight through. The picker state, haptics, music player and image loaders come
 * from params.
 */
package app.timeline3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import app.design.image.ImageDimensions
import app.feed.blur.FeedClickEvent
import app.feed.blur.PostView
import app.moment.PostsViewState
import app.tracking.TrackingEventType
import s40.ListGridViewImmutableParams as ListGridViewParams

/**
 * One friend's posts in the friends list. Showing the reactions of a post switches the list's
 * extra nested scroll on through isKeyboardShown.
 */
@Composable
fun FriendsPostsList(
    modifier: Modifier,
    item: PostsViewState,
    itemIndex: Int,
    params: ListGridViewParams,
    isKeyboardShown: MutableState<Boolean>,
    onCurrentPostInPagerChanged: (postId: String, momentId: String) -> Unit,
    onPostSeen: (postId: String) -> Unit,
    onUserEvent: (event: TrackingEventType, postId: String) -> Unit,
    onPostAction: (FeedClickEvent) -> Unit,
) {
    // Rebuilt only when the state object changes, so the callback instance stays the same across
    // recompositions.
    val onShowReactions = remember(isKeyboardShown) { BooleanStateSetter(isKeyboardShown) }
    // The width comes from the current configuration, so a change in screen width recomposes this
    // and feeds a new key into the remember below.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Keyed on width only: 360 dp gives ImageDimensions(360f), kept until the width differs.
    val imageProperties = remember(screenWidthDp) { ImageDimensions(screenWidthDp.toFloat()) }
    // onIndexChange looks up item.posts with the pager page, so every page index must lie inside
    // that list.
    PostView(
        modifier = modifier.testTag("TIMELINE_FRIENDS_POST_$itemIndex"),
        postsViewState = item,
        onPostAction = onPostAction,
        onInteraction = onShowReactions,
        onTrackingEvent = onUserEvent,
        onIndexChange = { index ->
            val postId = item.posts[index].postId
            onCurrentPostInPagerChanged(item.owner.id, postId)
            onPostSeen(postId)
        },
        inlineZensaDexPickerState = params.inlineZensaDexPickerState,
        imageLoaders = params.imageLoaders,
        haptics = params.haptics,
        postMusicPlayerState = params.postMusicPlayerState,
        imageProperties = imageProperties,
    )
}
