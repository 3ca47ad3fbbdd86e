/*
 * Lays out a post's paired images inside padding, sized by a shared scale animation. A
 * DualImageView is drawn directly only while the caption edit state is Hidden. A second one sits
 * inside an InOutDismissPanel, whose status changes go back to the caller through
 * onEditCaptionAnimationStatusChanged. Both share the same view state, loader and sizing.
 */
package app.music.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.times
import app.mentions.ui.VisibilityState
import app.design.image.ImageScaleAnimation
import app.design.imageview.DualImageView
import app.design.viewstate.DualImageViewState
import app.review.reviewPromptLocal
import app.ui.model.ImageInput
import app.ui.model.ImageUi
import app.ui.transition.InOutDismissPanel
import app.ui.transition.InOutSpec
import app.image.ImageLoaders
@Composable
internal fun postView(
    modifier: Modifier = Modifier,
    dualImageViewState: DualImageViewState,
    imagePadding: PaddingValues,
    imageLoaders: ImageLoaders,
    editCaptionAnimationStatus: VisibilityState,
    postId: String,
    primaryImage: ImageUi,
    secondaryImage: ImageUi,
    imageScaleAnim: ImageScaleAnimation,
    onEditCaptionAnimationStatusChanged: (Float) -> Unit,
    useDiscoveryImageLoader: Boolean
) {
    Box(
        modifier = modifier.padding(imagePadding)
    ) {
        if (editCaptionAnimationStatus == VisibilityState.Hidden) {
            // Width is the fraction of the parent given by sizeScale, and height is sizeScale
            // times the primary image's Dp height; a scale of 0.5 on a 400.dp image gives 200.dp,
            // so both axes shrink together.
            DualImageView(
                modifier = Modifier
                    .fillMaxWidth(imageScaleAnim.sizeScale.value)
                    .height(imageScaleAnim.sizeScale.value * primaryImage.height),
                dualImageViewState = dualImageViewState,
                primaryImage = ImageInput.Ui(primaryImage),
                secondaryImage = ImageInput.Ui(secondaryImage),
                imageLoader = imageLoaders.anyImageLoader(),
                onAnimationChanged = { useDiscoveryImageLoader },
            )
        }
        // The panel's text is postId unless reviewPromptLocal is true, in which case the primary
        // image URI is used instead.
        InOutDismissPanel(
            text = if (!reviewPromptLocal.current) postId else primaryImage.uri,
            label = "MyPostView",
            spec = InOutSpec(durationMillis = 300, mode = 2),
            onStatusChanged = onEditCaptionAnimationStatusChanged
        ) {
            DualImageView(
                modifier = Modifier
                    .fillMaxWidth(imageScaleAnim.sizeScale.value)
                    .height(imageScaleAnim.sizeScale.value * primaryImage.height),
                dualImageViewState = dualImageViewState,
                primaryImage = ImageInput.Ui(primaryImage),
                secondaryImage = ImageInput.Ui(secondaryImage),
                imageLoader = imageLoaders.anyImageLoader(),
                onAnimationChanged = { useDiscoveryImageLoader },
            )
        }
    }
}
