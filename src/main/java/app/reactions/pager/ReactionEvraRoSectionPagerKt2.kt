/*
 * Lays out the reaction section screen: the current section's primary image sits beneath a column
 * holding the section pager and the section list. Both layers read the pager's current page and a
 * fade fraction derived from its scroll offset, so image, pager and list move together. The
 * column's measured size, combined with the image scale animation's flags, sets the overlay height
 * passed back to the primary image. Caption editing flows upward two ways: the pager reports
 * progress as a visibility state, and the list's edit click sends the current section's details.
 */
package app.reactions.pager

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import evraro.app.music.MusicPlayer
import app.feed.model.ReactionEditCaptionInfo
import app.collections.ReadOnlyList
import app.haptic.HapticPerformer
import app.image.ImageLoaders
import app.design.image.ImageScaleAnimation
import app.ui.model.EvraRoImageUi
import androidx.compose.foundation.pager.PagerState
import primaryimage.PrimaryImage
import app.post.model.EvraRoMusic
import app.post.model.EvraRoSection
import sectionlist.renderSectionList
import app.mentions.ui.VisibilityState
import kotlin.math.abs
import kotlin.math.roundToInt

@Composable
fun ReactionEvraRoSectionContent(
    evraRoSections: ReadOnlyList<EvraRoSection>,
    pagerState: PagerState,
    imageLoaders: ImageLoaders,
    haptics: HapticPerformer,
    musicPlayer: MusicPlayer,
    imageScaleAnim: ImageScaleAnimation,
    onScreenshotIndicatorClicked: Function1<String, Unit>,
    onEvraRoImageTapped: Function0<Unit>,
    onEvraRoImageDoubleTapped: Function0<Unit>,
    onPrimaryZoomed: Function0<Unit>,
    onSecondaryTap: Function0<Unit>,
    topPadding: Float,
    onVisibleImageChanged: Function1<EvraRoImageUi, Unit>,
    onEditCaptionClicked: Function1<ReactionEditCaptionInfo, Unit>,
    onLocationClicked: Function0<Unit>,
    onOpenMusicClicked: Function1<EvraRoMusic, Unit>,
    editCaptionAnimationStatus: VisibilityState,
    onEditCaptionAnimationStatusChanged: Function1<VisibilityState, Unit>
){
    val isHidden = remember { mutableStateOf(false) }
    val overlayHeight = remember { mutableStateOf(0) }


    val density = LocalDensity.current
    // The target is 1 while the pager rests on a page and drops to 0 at half a page of drag; an
    // offset fraction of 0.25 gives 1 - 0.5 = 0.5. The 20 ms tween only slightly smooths each
    // change.
    val fraction by animateFloatAsState(
        targetValue = 1 - abs((pagerState.currentPageOffsetFraction * 2)),
        animationSpec = tween(20)
    )
    Box(
        Modifier.Companion.fillMaxSize()
    ) {
        // Expects currentPage to be a valid index into evraRoSections.
        PrimaryImage(
            evraRoSections.get(pagerState.currentPage).primaryImage,
            fraction,
            imageLoaders,
            overlayHeight.value.toFloat()
        )
        Column(
            Modifier.Companion.fillMaxSize()
                .padding(top = topPadding.dp, bottom = 16.dp)
                .onSizeChanged { it: IntSize ->
                    // Keeps the overlay height in step with the measured content and the scale state.
                    val value = with(density) { it.width.toDp().value }
                    // The measured width is converted to dp, then the top padding and the 16 dp
                    // bottom padding are added. With width 360 and topPadding 24, the expanded
                    // height is 400.
                    if (imageScaleAnim.canExpand.value) {
                        overlayHeight.value = (value + topPadding + 16).roundToInt()
                    }
                    if (imageScaleAnim.canCollapse.value){
                        // When the image can collapse, the animated offset is subtracted and
                        // collapsedSize is added, for example 400 - 100 + 60 = 360. If both flags
                        // are true, this later write wins.
                        val height = (value + topPadding + 16) - imageScaleAnim.animatedOffset.value
                        overlayHeight.value = (imageScaleAnim.collapsedSize + height).roundToInt()
                    }
                }
        ) {
            // True only while the caption editor is fully hidden; the pager receives it as a plain
            // flag.
            val bool = editCaptionAnimationStatus == VisibilityState.Hidden

            ReactionEvraRoSectionPager(
                Modifier,
                { fraction },
                onEvraRoImageTapped,
                onEvraRoImageDoubleTapped,
                onPrimaryZoomed,
                onSecondaryTap,
                imageScaleAnim,
                editCaptionAnimationStatus,
                evraRoSections,
                pagerState,
                {
                    // These are exact float comparisons: only progress of exactly 1 or exactly 0
                    // counts as settled, so any value in between, such as 0.999, reports
                    // Animating.
                    onEditCaptionAnimationStatusChanged(
                        if (it == 1.0f) {
                            VisibilityState.Displayed
                        } else if (it == 0.0f) {
                            VisibilityState.Hidden
                        } else {
                            VisibilityState.Animating
                        }
                    )
                },
                onScreenshotIndicatorClicked,
                imageLoaders,
                bool,
                onVisibleImageChanged
            )

            renderSectionList(
                Modifier,
                evraRoSections,
                fraction,
                pagerState.currentPage,
                {
                    isHidden.value = true
                    // The section is looked up at click time, so the edit info carries the post id
                    // and taken-at time of the page showing then, plus the image's current
                    // animated offset.
                    evraRoSections.get(pagerState.currentPage).let {
                        onEditCaptionClicked(
                            ReactionEditCaptionInfo(it.postId, it.postTakenAt, imageScaleAnim.animatedOffset.value)
                        )
                    }
                },
                imageLoaders,
                haptics,
                musicPlayer,
                onLocationClicked,
                onOpenMusicClicked
            )
        }
    }
}
