package app.timeline3

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.testTag
import app.feed.model.PostIdAndTakenAt
import app.gallery.MyPostsPager
import app.mypost.MyPostViewState
import app.mypost.MyPostsViewState
import s40.ClickEvent
import s40.ListGridViewImmutableParams as ListGridViewParams

/**
 * The pager of the user's own posts at the top of the friends list.
 */
@Composable
fun MyPostsSection(
    params: ListGridViewParams,
    state: MyPostsViewState,
    onClickMyPost: (MyPostViewState, ClickEvent, () -> Unit) -> Unit,
    onEditCaptionClicked: (PostIdAndTakenAt) -> Unit,
    onScreenshotIndicatorClicked: (String) -> Unit,
    openCamera: () -> Unit,
) {
    MyPostsPager(
        // The pager takes the height its details leave, so the section needs a bounded height in the list.
        modifier = Modifier.testTag("TIMELINE_FRIENDS_MY_POST").height((LocalConfiguration.current.screenHeightDp / 2).dp),
        padding = params.contentPadding.calculateTopPadding().value,
        myPostItems = state.myPosts,
        onClickMyPost = onClickMyPost,
        onEditCaptionScreen = onEditCaptionClicked,
        onScreenshotIndicatorClicked = onScreenshotIndicatorClicked,
        openCamera = openCamera,
        imageLoaders = params.imageLoaders,
    )
}
