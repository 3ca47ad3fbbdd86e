/*
 * Shows sections in a horizontal pager, one image view per section, with a screenshot indicator
 * overlay on the current page only. The side padding narrows as the image scale animation
 * progresses, which changes how much of the neighbouring pages shows. A separately tracked resting
 * page fires a haptic click each time it changes. Taps on the current page go to the caller's
 * callbacks, while some taps on a neighbouring page scroll the pager to it. Pages fade out in
 * proportion to their distance from the current page.
 */
package app.reactions.pager

import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.image.ImageLoaders
import c4.rememberScaledFlingBehavior
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerDefaults
import com.google.accompanist.pager.PagerState
import dev.chrisbanes.snapper.ExperimentalSnapperApi
import fa0.rememberEvraRoImageViewState
import app.interaction.ButtonPriority
import app.interaction.InteractionMode
import app.post.model.EvraRoSection
import app.design.image.ImageScaleAnimation
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import app.music.ui2.ReactionEvraRoImage
import app.music.ui2.screenshotIndicatorOverlay
import app.mentions.ui.VisibilityState
import app.haptic.LocalHapticPerformer
import haptics.TrackingEvent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size

@OptIn(ExperimentalPagerApi::class, ExperimentalSnapperApi::class)
@Composable
fun ReactionEvraRoSectionPager(
    modifier: Modifier = Modifier,
    screenshotAlpha: () -> Float,
    onEvraRoImageTapped: () -> Unit,
    onEvraRoImageDoubleTapped: () -> Unit,
    onPrimaryZoomed: () -> Unit,
    onSecondaryTap: () -> Unit,
    imageScaleAnim: ImageScaleAnimation,
    editCaptionAnimationStatus: VisibilityState,
    items: ImmutableList<EvraRoSection>,
    pagerState: PagerState,
    onEditCaptionAnimationStatusChanged: (Float) -> Unit,
    onScreenshotIndicatorClicked: (String) -> Unit,
    imageLoaders: ImageLoaders,
    isEditable: Boolean,
    onVisibleImageChanged: (ButtonPriority) -> Unit
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Integer division: a 411 dp wide screen gives 137, the widest side padding used below.
    val thirdScreenWidth = screenWidthDp / 3
    val coroutineScope = rememberCoroutineScope()
    val hapticPerformer = LocalHapticPerformer.current

    // Page the pager rests on; kept unchanged while a scroll is in progress
    val currentPage = remember { mutableStateOf(pagerState.currentPage) }

    LaunchedEffect(pagerState) {
        // While a scroll runs this re-emits the stored page, so currentPage changes only once the
        // pager has settled and not on every page passed mid-swipe.
        snapshotFlow {
            if (!pagerState.isScrollInProgress) pagerState.currentPage else currentPage.value
        }.collect {
            currentPage.value = it
        }
    }

    LaunchedEffect(currentPage) {
        // drop(1) skips the value present at start, so the click fires only on later page changes
        // and not on first composition.
        snapshotFlow { currentPage.value }.drop(1).collect {
            hapticPerformer.perform(TrackingEvent.Click)
        }
    }

    val targetPadding = remember {
        derivedStateOf {
            val startPadding = thirdScreenWidth.toFloat()
            // Padding is the full third of the screen width when the image can collapse, 56 when
            // it can expand, and otherwise follows the animation progress.
            when {
                imageScaleAnim.canCollapse.value -> startPadding
                imageScaleAnim.canExpand.value -> 56f
                else -> {
                    // With startPadding 137, progress 0.5 gives 137 - 40.3 = 96.7 and progress 1
                    // gives about 56.4. The abs keeps large progress values positive: progress 2
                    // gives 24.2, which is then raised to 56. The result always lies between 56
                    // and startPadding.
                    val padding = abs(startPadding - imageScaleAnim.progress.value * startPadding / 1.7f)
                    when {
                        padding < 56f -> 56f
                        padding > startPadding -> startPadding
                        else -> padding
                    }
                }
            }
        }
    }

    HorizontalPager(
        count = items.size,
        modifier = modifier.fillMaxWidth(),
        state = pagerState,
        contentPadding = PaddingValues(horizontal = targetPadding.value.dp),
        flingBehavior = rememberScaledFlingBehavior(
            0.5f,
            PagerDefaults.flingBehavior(
                state = pagerState,
                decayAnimationSpec = exponentialDecay(),
                snapAnimationSpec = spring(stiffness = 400f),
                endContentPadding = targetPadding.value.dp,
                // Never snap past the last section
                snapIndex = { _, _, targetIndex -> targetIndex.coerceIn(0, items.lastIndex) }
            )
        ),
        key = { index -> items[index].postId }
    ) { index ->
        val item = items[index]

        // Full interaction is allowed only while the image can expand; otherwise only taps are
        // handled.
        val evraRoImageViewStateImpl = rememberEvraRoImageViewState(
            interactionMode = if (imageScaleAnim.canExpand.value) InteractionMode.AllInteractions else InteractionMode.OnlyTap,
            onSecondaryOverscrollStateChanged = {
                if (pagerState.currentPage == index) {
                    onEvraRoImageTapped()
                } else {
                    coroutineScope.launch { pagerState.animateScrollToPage(index) }
                }
            },
            onSecondaryTapUp = onSecondaryTap,
            onPrimaryTapUp = {
                if (pagerState.currentPage == index && !imageScaleAnim.canCollapse.value) {
                    onEvraRoImageDoubleTapped()
                }
            },
            onPrimaryOverscrollStateChanged = onPrimaryZoomed
        )

        // Keyed on the visible image, so the caller receives the interaction state on first
        // composition and again whenever the shown image switches.
        LaunchedEffect(evraRoImageViewStateImpl.visibleImage) {
            onVisibleImageChanged(evraRoImageViewStateImpl.userInteractionsState.value)
        }

        Column(
            modifier = Modifier.graphicsLayer {
                // The offset is read inside graphicsLayer, so the fade follows scrolling in the
                // draw phase. With currentPage 2, index 3 and an offset of 0.4, the result is |2 -
                // 3 + 0.4| = 0.6, giving alpha 0.4. Pages one or more pages away get alpha 0.
                val pageOffset = (pagerState.currentPage - index + pagerState.currentPageOffset).absoluteValue
                alpha = 1f - pageOffset.coerceIn(0f, 1f)
            }
        ) {
            Box {
                // The same padding goes to the image and to the overlay, so the two line up.
                val padding = PaddingValues(top = 6.dp, end = 6.dp)

                ReactionEvraRoImage(
                    state = evraRoImageViewStateImpl,
                    padding = padding,
                    imageLoaders = imageLoaders,
                    editCaptionAnimationStatus = editCaptionAnimationStatus,
                    postId = item.postId,
                    primaryImage = item.primaryImage,
                    secondaryImage = item.secondaryImage,
                    imageScaleAnim = imageScaleAnim,
                    onEditCaptionAnimationStatusChanged = onEditCaptionAnimationStatusChanged,
                    isEditable = item.isEditable
                )

                // The overlay appears only when the section has a screenshot indicator and its
                // page is the current one.
                item.screenshotIndicator?.let { screenshot ->
                    if (pagerState.currentPage == index) {
                        screenshotIndicatorOverlay(
                            screenshotIndicator = screenshot,
                            padding = padding,
                            isEditable = isEditable,
                            imagePreviewAnim = imageScaleAnim,
                            state = evraRoImageViewStateImpl,
                            onScreenshotIndicatorClicked = { onScreenshotIndicatorClicked(item.postId) },
                            alpha = screenshotAlpha,
                            isPressed = false
                        )
                    }
                }
            }
        }
    }
}
