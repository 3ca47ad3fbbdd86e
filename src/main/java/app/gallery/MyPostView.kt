package app.gallery

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.model.ImageInput
import app.design.berealimageview.ImageView
import app.design.postimageview.rememberPostImageViewState
import app.design.image.ImageDimensions
import app.interaction.InteractionMode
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
    // Keyed by postId, so a different post gets fresh tap state.
    val imageState = rememberPostImageViewState(
        mode = InteractionMode.OnlyTap,
        onTap = onTap,
        key = myPostViewState.postId,
        delayMs = 500,
    )

Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
    // The image is drawn behind the popup and again inside it. Both copies share imageState, so
    // taps on either go to the same onTap.
    ImageView(
        interactionState = imageState,
        primaryImage = ImageInput.PostImageInput(myPostViewState.primaryImage),
        secondaryImage = ImageInput.PostImageInput(myPostViewState.secondaryImage),
        imageLoader = imageLoaders.imageLoader(),
        primaryPlaceholder = myPostViewState.primaryImagePlaceholder,
        secondaryPlaceholder = myPostViewState.secondaryImagePlaceholder,
        onImagePropertiesChanged = onImagePropertiesChanged,
    )
    // onEditCaption gets true only when the reported alpha is exactly 0f. Any other value sends
    // false.
    CaptionPopup(
        onValueChange = { alpha ->
            onEditCaption(alpha == 0f)
        },
        testTag = "MyPostView",
        text = if (reviewPromptLocal.current) {
            // With the review prompt active, the primary image URI replaces the capture time as
            // the popup text.
            myPostViewState.primaryImage.uri
        } else {
            myPostViewState.takenAt.toString()
        },
        config = CaptionPopupConfig(animationDurationMillis = 300, maxLines = 2),
        content = {
            ImageView(
                interactionState = imageState,
                primaryImage = ImageInput.PostImageInput(myPostViewState.primaryImage),
                secondaryImage = ImageInput.PostImageInput(myPostViewState.secondaryImage),
                imageLoader = imageLoaders.imageLoader(),
                primaryPlaceholder = myPostViewState.primaryImagePlaceholder,
                secondaryPlaceholder = myPostViewState.secondaryImagePlaceholder,
                withPrimaryBorder = withPrimaryBorder,
            )
        },
    )
}
}
