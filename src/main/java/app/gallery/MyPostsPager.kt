/*
 * Shows the user's posts in a horizontal pager where three page slots share the screen width, so
 * the current post sits centered with one neighbor on each side. The list may end with a
 * placeholder card, either "no more posts" or a prompt to open the camera. The pager turns off
 * user scrolling while the pager moves from the second-to-last page toward that card, and fling
 * snapping never lands on the last index. A stored page index changes only when scrolling has
 * stopped, and each change to it triggers a haptic click. Image dimensions reported by a post are
 * kept in shared state and size the placeholder cards.
 */
package app.gallery

import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.collections.ReadOnlyList
import app.image.ImageLoaders
import app.design.image.ImageDimensions
import app.feed.model.PostIdAndTakenAt
import app.fling.rememberScaledFlingBehavior
import imageview.ImageCornerRadius
import s40.ClickEvent
import app.haptic.HapticLocals.LocalHapticPerformer
import app.mypost.MyPostViewState
import app.mypost.MyPostsListItem as MyPostsItem
import app.mypost.status.PostStatusBadge
import haptics.TrackingEvent
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerDefaults
import com.google.accompanist.pager.PagerState
import dev.chrisbanes.snapper.ExperimentalSnapperApi
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import kotlin.math.absoluteValue

/**
 * Width-to-height ratio of a card, so height is width divided by 0.75.
 */
private const val PLACEHOLDER_ASPECT_RATIO = 3f / 4f

/**
 * Number of page slots that fit across the screen width.
 */
private const val POSTS_PER_PAGE = 3

@OptIn(ExperimentalPagerApi::class, ExperimentalSnapperApi::class)
@Composable
internal fun MyPostsPager(
    modifier: Modifier = Modifier,
    alpha: Float = 1f,
    items: ReadOnlyList<MyPostsItem>,
    pagerState: PagerState,
    onClickMyPost: (MyPostViewState, ClickEvent, onEnd: () -> Unit) -> Unit,
    onEditCaptionScreen: (PostIdAndTakenAt) -> Unit,
    onScreenshotIndicatorClicked: (String) -> Unit,
    openCamera: () -> Unit,
    imageLoaders: ImageLoaders,
    onEditCaption: (Boolean) -> Unit,
) {
    // Worked example: a 360dp-wide screen gives 120dp slots. The same width is used as horizontal
    // content padding, which centers the current page.
    val pageViewPortWidth = (LocalConfiguration.current.screenWidthDp / POSTS_PER_PAGE).dp
    // The 12dp difference leaves a gap between cards; a 120dp slot yields a 108dp card.
    val innerPageWidth = pageViewPortWidth - 12.dp
    // A 108dp card divided by 0.75 gives a height of 144dp.
    val pageHeight = innerPageWidth / PLACEHOLDER_ASPECT_RATIO

    // Every post writes its reported dimensions here, so the last report wins. Until a post
    // reports, placeholders are sized from this initial value.
    var imageDimensions by remember { mutableStateOf(ImageDimensions(0f)) }

    val coroutineScope = rememberCoroutineScope()
    val hapticPerformer = LocalHapticPerformer.current
    // canScrollForward is false once the pager starts moving from the second-to-last page
    // towards a trailing placeholder item
    val canScrollForward by remember(items) {
        // The list must be non-empty, because last() throws on an empty list.
        derivedStateOf {
            when (items.last()) {
                is MyPostsItem.NoMorePosts, is MyPostsItem.RemainingPosts -> {
                    // Worked example: with 5 items and a placeholder at index 4, being on page 3
                    // with offset 0.2 yields false, and userScrollEnabled below turns off gesture
                    // scrolling.
                    !(pagerState.currentPage == items.lastIndex - 1 &&
                            pagerState.currentPageOffset > 0f)
                }

                else -> true
            }
        }
    }

    // Holds the last page the pager settled on, starting from the page at first composition.
    val pageIndexState = remember {
        mutableStateOf(pagerState.currentPage)
    }

    LaunchedEffect(pagerState) {
        // While a scroll is running, this returns the stored value, so pages passed mid-drag are
        // never published. snapshotFlow skips equal consecutive values, so the collector runs only
        // when the settled page differs.
        snapshotFlow {
            if (!pagerState.isScrollInProgress) {
                pagerState.currentPage
            } else {
                pageIndexState.value
            }
        }.collect {
            pageIndexState.value = it
        }
    }

    // The key is a remembered state object, so this effect starts once. drop(1) skips the first
    // emission, which means no haptic fires on first composition.
    LaunchedEffect(pageIndexState) {
        snapshotFlow {
            pageIndexState.value
        }.drop(1).collect {
            hapticPerformer.perform(TrackingEvent.Click)
        }
    }

    Box(modifier = modifier) {
        // Worked example for snapIndex: with 5 items, fling targets are clamped to 0..3. With one
        // item, the range collapses to 0..0, and the only page remains reachable.
        HorizontalPager(
            count = items.size,
            modifier = Modifier.fillMaxWidth(),
            state = pagerState,
            contentPadding = PaddingValues(horizontal = pageViewPortWidth),
            flingBehavior = rememberScaledFlingBehavior(
                0.5f,
                PagerDefaults.flingBehavior(
                    state = pagerState,
                    decayAnimationSpec = exponentialDecay(),
                    snapAnimationSpec = spring(stiffness = 400f),
                    endContentPadding = pageViewPortWidth,
                    // The last page is never snapped to, unless it is the only page
                    snapIndex = { _, _, targetIndex -> targetIndex.coerceIn(0, (items.lastIndex - 1).coerceAtLeast(0)) },
                ),
            ),
            userScrollEnabled = canScrollForward,
        ) { page ->
            val item = items[page]
            // Each card has a fixed size inside its wider page slot, and every item type shares
            // that card size.
            Box(
                modifier = Modifier
                    .width(innerPageWidth)
                    .height(pageHeight),
            ) {
                Column(
                    modifier = Modifier.graphicsLayer {
                        // Post pages shrink while they move away from the current page
                        if (item is MyPostsItem.Posts) {
                            // The distance is measured in pages. With currentPage 2 and offset
                            // 0.4, page 3 gets |−1 + 0.4| = 0.6 and scale 0.94, while page 2 gets
                            // scale 0.96. Scale never drops below 0.9. Because the state is read
                            // inside graphicsLayer, offset changes update only the layer.
                            val pageOffset =
                                ((pagerState.currentPage - page) + pagerState.currentPageOffset).absoluteValue
                            val scale = 1f - pageOffset.coerceIn(0f, 1f) * 0.1f
                            scaleX = scale
                            scaleY = scale
                        }
                    },
                ) {
                    // Both placeholder types take their height from the shared imageDimensions, so
                    // they line up with the posts' image height.
                    when (item) {
                        is MyPostsItem.NoMorePosts -> {
                            drawLockedLabel(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(imageDimensions.heightDp.dp),
                                text = item.text,
                                size = ImageCornerRadius,
                            )
                        }

                        is MyPostsItem.RemainingPosts -> {
                            showAddCameraPrompt(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(imageDimensions.heightDp.dp),
                                text = item.text,
                                openCamera = item.onClick,
                                size = ImageCornerRadius,
                            )
                        }

                        is MyPostsItem.Posts -> {
                            // The Box lets the status badge be centered over the post image.
                            Box(modifier = Modifier.fillMaxWidth()) {
                                MyPostView(
                                    withPrimaryBorder = { page == pagerState.currentPage },
                                    myPostViewState = item.myPostViewState,
                                    imageLoaders = imageLoaders,
                                    onEditCaption = onEditCaption,
                                    onImagePropertiesChanged = { imageDimensions = it },
                                    onTap = {
                                        val clickEvent = ClickEvent.ClickPost
                                        if (page != pagerState.currentPage) {
                                            // Tapping a neighbor only brings it to the center. The
                                            // click callback runs only for the current page.
                                            coroutineScope.launch { pagerState.animateScrollToPage(page) }
                                        } else {
                                            // The trailing lambda is the onEnd callback, which
                                            // opens the caption editor when the receiver calls it.
                                            onClickMyPost(item.myPostViewState, clickEvent) {
                                                onEditCaptionScreen(
                                                    PostIdAndTakenAt(
                                                        item.myPostViewState.postTakenAt,
                                                        item.myPostViewState.postId,
                                                    )
                                                )
                                            }
                                        }
                                    },
                                )
                                PostStatusBadge(
                                    item.myPostViewState.state,
                                    Modifier.align(Alignment.Center),
                                )
                            }
                        }
                    }
                }
                // Only the page that is current, and only when it holds a post, draws the
                // screenshot indicator. This means at most one indicator is shown at a time.
                if (items[pagerState.currentPage] is MyPostsItem.Posts && page == pagerState.currentPage) {
                    val post = (items[pagerState.currentPage] as? MyPostsItem.Posts)?.myPostViewState
                    if (post != null) {
                        // A null label means no indicator is drawn. Otherwise the pager's alpha is
                        // passed to the indicator, and a click on it reports the post's id.
                        val screenshotLabel = post.description.screenshotIndicator
                        if (screenshotLabel != null) {
                            showScreenshotIndicator(
                                nbScreenshots = screenshotLabel,
                                indicatorAlpha = alpha,
                                onScreenshotIndicatorClicked = { onScreenshotIndicatorClicked(post.postId) },
                            )
                        }
                    }
                }
            }
        }
    }
}
