/*
 * Composable ConstraintLayout content for one topic card: a square image, two black overlays and
 * two brush-filled blocks on top of it. Each run writes toggleState, saves
 * topicsRef.helpersHashCode, resets topicsRef, and rebuilds all five references and constraints.
 * It then compares the hash and schedules onRetry only if the hash changed. title serves as the
 * image URL and topicsColors as the image loader.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.music5

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import app.image.ImageLoader
import app.design.image.AnimatedImage
import ll.ImageBorder
import ll.ImageOptions
import ll.ImageSource.ImageUrl

class TopicsLayoutContent(
    private val toggleState: MutableState<Unit>,
    private val topicsRef: ConstraintLayoutScope,
    private val onRetry: () -> Unit,
    private val title: String,
    private val topicsColors: ImageLoader,
    private val topicsIndex: Int,
    private val paddingStart: Brush,
    private val paddingEnd: Brush
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Record that the content ran in this composition
        toggleState.value = Unit

        // Read before reset so the end of this method can tell whether rebuilding the layout
        // produced a different helpersHashCode.
        val previousHelpersHashCode = topicsRef.helpersHashCode
        topicsRef.reset()

        with(topicsRef) {
            val (topicsImageRef, topicsTitleRef, topicsShadowRef, topicsMinHeightRef, topicsSpaceRef) = createRefs()

            // The image is linked to all four parent edges, with fillToConstraints width and
            // aspectRatio(1f), so its height equals its width. A 300 dp wide parent gives a 300 x
            // 300 dp image with corner radius 25 and border width 5.
            AnimatedImage(
                url = ImageUrl(title),
                modifier = Modifier.constrainAs(
                    ref = topicsImageRef,
                    constrainBlock = {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.fillToConstraints
                        height = Dimension.wrapContent
                    }
                ).aspectRatio(1f),
                null,
                loader = topicsColors,
                option = ImageOptions(
                    shape = ImageBorder(
                        cornerRadius = 25f,
                        borderWidth = 5f
                    )
                )
            )

            // Both overlays take the image's exact bounds. Stacked, the 0.6 and 0.42 black layers
            // let through 0.4 x 0.58 = 0.232 of the image's light, about 77% darkening.
            Box(
                modifier = Modifier.constrainAs(
                    ref = topicsTitleRef,
                    constrainBlock = {
                        start.linkTo(topicsImageRef.start)
                        top.linkTo(topicsImageRef.top)
                        end.linkTo(topicsImageRef.end)
                        bottom.linkTo(topicsImageRef.bottom)
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    }
                ).background(color = Color.Black.copy(0.6f))
            )

            Box(
                modifier = Modifier.constrainAs(
                    ref = topicsShadowRef,
                    constrainBlock = {
                        start.linkTo(topicsImageRef.start)
                        top.linkTo(topicsImageRef.top)
                        end.linkTo(topicsImageRef.end)
                        bottom.linkTo(topicsImageRef.bottom)
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    }
                ).background(color = Color.Black.copy(alpha = 0.42f))
            )

            // This block spans the image's width, but its top links to the parent's top, not the
            // image's. It has a fixed 120 dp height and is filled with the paddingStart brush.
            Box(
                modifier = js.c_2.l(
                    Modifier.constrainAs(
                        ref = topicsMinHeightRef,
                        constrainBlock = {
                            start.linkTo(topicsImageRef.start)
                            top.linkTo(parent.top)
                            end.linkTo(topicsImageRef.end)
                            width = Dimension.fillToConstraints
                            height = Dimension.value(120.dp)
                        }
                    ).background(paddingStart),
                    0f
                )
            )

            // Fills from the 120 dp block's bottom to the image's bottom with paddingEnd. For a
            // 300 dp image that starts at the parent's top, this leaves 180 dp.
            Box(
                modifier = Modifier.constrainAs(
                    ref = topicsSpaceRef,
                    constrainBlock = {
                        start.linkTo(topicsImageRef.start)
                        top.linkTo(topicsMinHeightRef.bottom)
                        end.linkTo(topicsImageRef.end)
                        bottom.linkTo(topicsImageRef.bottom)
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    }
                ).background(paddingEnd)
            )
        }

        // SideEffect defers onRetry until this composition is applied, so it is not called
        // mid-composition.
        if (topicsRef.helpersHashCode != previousHelpersHashCode) {
            SideEffect(onRetry)
        }
    }
}
