/*
 * Draws the current post's primary image as a full-size background, with a column holding an inner
 * MyPostsPager and a MyPostsGrid on top of it. One cached pager state drives all three parts. Its
 * currentPage picks the background image and the grid's index. Its page offset feeds a single
 * animated alpha that the background, the pager and the grid all read. Click and caption callbacks
 * from the caller are handed on unchanged. The only local state is pageReady, which the inner
 * pager writes through a BooleanStateSetter.
 */
package app.gallery

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.collections.ReadOnlyList
import s40.ClickEvent
import app.feed.model.PostIdAndTakenAt
import app.image.ImageLoaders
import app.mypost.MyPostViewState
import app.mypost.MyPostsListItem
import gartatra.StateCache.rememberCachedState
import app.theme.Spacing
import kotlin.math.abs
import kotlin.math.max

@Composable
fun MyPostsPager(
    modifier: Modifier = Modifier,
    padding: Float,
    myPostItems: ReadOnlyList<MyPostsListItem>,
    onClickMyPost: (MyPostViewState, ClickEvent, () -> Unit) -> Unit,
    onEditCaptionScreen: (PostIdAndTakenAt) -> Unit,
    onScreenshotIndicatorClicked: (String) -> Unit,
    openCamera: () -> Unit,
    imageLoaders: ImageLoaders,
) {
    // The tag embeds the item count, so a list of 5 items and a list of 6 items ask for the cached
    // pager state under different tags.
    val tag = "MyPostsView${myPostItems.size}"
    // The initial page is the second-to-last item. With 5 items, lastIndex is 4, so the start page
    // is 3. With 1 item, max(0, -1) gives 0.
    val pagerState =
        rememberCachedState(
            initialPage = max(0, myPostItems.lastIndex - 1),
            tag,
        )
    // Fades the content out while the pager sits between two pages.
    val alpha =
        animateFloatAsState(
            targetValue = 1 - abs(pagerState.currentPageOffset * 2),
            animationSpec = tween(durationMillis = 20),
        )

    // Starts true and is updated by the inner pager through its posts' caption popups.
    val pageReady = remember { mutableStateOf(true) }

    ConstraintLayout(modifier = modifier.fillMaxSize()) {
        // Both children are constrained to the whole parent. The content is declared second, so it
        // is drawn over the background.
        val (background, content) = createRefs()
        // as? gives null when the current page is not a Posts entry, so such pages draw no
        // background.
        val currentItem = myPostItems[pagerState.currentPage] as? MyPostsListItem.Posts
        val primaryImage = currentItem?.myPostViewState?.primaryImage
        if (primaryImage != null) {
            // The animation targets 1 - |offset * 2|. An offset of 0 gives 1, 0.25 gives 0.5, and
            // 0.5 gives 0.
            val backgroundAlpha = alpha.value
            MyPostBackground(
                Modifier.constrainAs(background, SpreadConstraints),
                primaryImage,
                backgroundAlpha,
                imageLoaders.backgroundLoader,
            )
        }
        // The column fills the width and wraps its height. It is pushed down by padding, converted
        // to dp, plus Spacing.contentTop.
        Column(
            modifier =
                Modifier
                    .constrainAs(content, SpreadWrapConstraints)
                    .padding(top = padding.dp)
                    .padding(top = Spacing.contentTop),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This is the only weighted child in the column, so the pager takes the height left
            // over after the grid is measured.
            val weightModifier = Modifier.weight(2f)
            val pageAlpha = alpha.value
            // Keyed on pageReady, this keeps one setter instance across recompositions instead of
            // making a new lambda each time.
            val onPageReady: (Boolean) -> Unit =
                remember(pageReady) {
                    BooleanStateSetter(pageReady)
                }
            // This calls the inner overload, which takes the shared pagerState. The grid below
            // reads the same state.
            MyPostsPager(
                modifier = weightModifier,
                alpha = pageAlpha,
                items = myPostItems,
                pagerState = pagerState,
                onClickMyPost = onClickMyPost,
                onEditCaptionScreen = onEditCaptionScreen,
                onScreenshotIndicatorClicked =
                    onScreenshotIndicatorClicked,
                openCamera = openCamera,
                imageLoaders = imageLoaders,
                onEditCaption = onPageReady,
            )
            val detailsAlpha = alpha.value
            // The grid's index follows pagerState.currentPage, so it changes whenever the pager
            // settles on a new page.
            MyPostsGrid(
                index = pagerState.currentPage,
                alpha = detailsAlpha,
                items = myPostItems,
                onClickMyPost = onClickMyPost,
                onEditCaptionScreen = onEditCaptionScreen,
                imageLoaders = imageLoaders,
            )
        }
    }
}
