/*
 * Renders one post as a dual photo with a caption popup layered over it. The same photo is drawn
 * twice, once directly in a Box and once as the content of CaptionPopup. Both copies share one
 * view state and one tap modifier, so their state and tap handling stay in step. Only the direct
 * copy reports its measured width upward.
 */
package app.gallery

import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.ui.model.ImageInput
import imageview.DualPhotoView as ImageView
import imageview.ImageCornerRadius
import imagestate.rememberDualImageViewState
import app.design.image.ImageDimensions
import app.mypost.MyPostViewState
import app.timeline2.reviewPromptLocal
import app.image.ImageLoaders
@Composable
fun MyPostView(
    modifier: Modifier = Modifier,
    withPrimaryBorder: () -> Boolean,
    myPostViewState: MyPostViewState,
    imageLoaders: ImageLoaders,
    onEditCaption: (Boolean) -> Unit,
    onImagePropertiesChanged: (ImageDimensions) -> Unit,
    onTap: () -> Unit,
) {
    // Both ImageView instances below use this state, so they read and write the same view state.
    val imageState = rememberDualImageViewState()
    val density = LocalDensity.current
    // Keyed by postId, so a different post gets fresh tap handling.
    val tapModifier = Modifier.pointerInput(myPostViewState.postId) { detectTapGestures(onTap = { onTap() }) }

Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
    // A non-positive aspect ratio falls back to 0.75f, so a ratio of 0f gives a 3:4 box. The
    // reported width is converted from pixels to dp with the current density, so 1080 px at
    // density 2.5 gives 432.0.
    ImageView(
        modifier = tapModifier
            .fillMaxWidth()
            .aspectRatio(myPostViewState.primaryImage.aspectRatio.takeIf { it > 0f } ?: 0.75f)
            .onSizeChanged { onImagePropertiesChanged(ImageDimensions(with(density) { it.width.toDp().value })) },
        viewState = imageState,
        primary = ImageInput.EvraRoImageInput(myPostViewState.primaryImage),
        secondary = ImageInput.EvraRoImageInput(myPostViewState.secondaryImage),
        enableZoom = false,
        imageLoader = imageLoaders.imageLoader(),
    )
    // onEditCaption receives true only when the popup reports an alpha of exactly 0f. Any other
    // value, including 0.5f, gives false.
    CaptionPopup(
        onValueChange = { alpha ->
            onEditCaption(alpha == 0f)
        },
        testTag = "MyPostView",
        text = if (reviewPromptLocal.current) {
            // When reviewPromptLocal is true, the popup shows the primary image's uri instead of
            // the description time. A null time becomes an empty string.
            myPostViewState.primaryImage.uri
        } else {
            myPostViewState.description.time.orEmpty()
        },
        config = CaptionPopupConfig(animationDurationMillis = 300, maxLines = 2),
        content = {
            val shape = RoundedCornerShape(ImageCornerRadius)
            ImageView(
                modifier = tapModifier
                    .fillMaxWidth()
                    .aspectRatio(myPostViewState.primaryImage.aspectRatio.takeIf { it > 0f } ?: 0.75f)
                    .then(if (withPrimaryBorder()) Modifier.border(2.dp, Color.White, shape) else Modifier),
                viewState = imageState,
                primary = ImageInput.EvraRoImageInput(myPostViewState.primaryImage),
                secondary = ImageInput.EvraRoImageInput(myPostViewState.secondaryImage),
                enableZoom = false,
                imageLoader = imageLoaders.imageLoader(),
            )
        },
    )
}
}
