/*
 * Chooses the large picture from viewState.visibleImage and writes the state back. A tap on the
 * inset flips visibleImage, and the large picture's load sets loadState.isLoaded. InputImage draws
 * a bitmap input at once or fetches a remote one with Coil, and reports when it is shown.
 */
package imageview

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.image.ImageLoader
import app.image.cache.StableImageLoaderCoilImpl
import app.interaction.ButtonPriority
import app.ui.model.ImageInput
import coil.compose.AsyncImage
import coil.imageLoader
import imagestate.DualImageViewState

/**
 * Two pictures: the main one fills the view and the other one sits small in the top corner; a tap
 * on the small one swaps them. viewState tells which is main and when the main one has loaded.
 * enableZoom is accepted for the callers; this view does not zoom.
 */
@Composable
fun DualPhotoView(
    modifier: Modifier = Modifier,
    viewState: DualImageViewState,
    primary: ImageInput,
    secondary: ImageInput?,
    enableZoom: Boolean,
    imageLoader: ImageLoader,
) {
    // Without a secondary input the primary stays large whatever visibleImage holds, and no inset
    // is drawn.
    val primaryShown = viewState.visibleImage.value == ButtonPriority.Primary || secondary == null
    // The !! holds: primaryShown is false only when secondary is non-null.
    val main = if (primaryShown) primary else secondary!!
    val small = if (primaryShown) secondary else primary
    Box(modifier.clip(RoundedCornerShape(ImageCornerRadius))) {
        // Only the large picture reports its load; after a swap that is the picture that was the
        // inset.
        InputImage(main, imageLoader, Modifier.fillMaxSize()) { viewState.loadState.isLoaded.value = true }
        if (small != null) {
            // Half the outer radius: 8.dp for the 16.dp corner radius.
            val shape = RoundedCornerShape(ImageCornerRadius / 2)
            // The inset takes 30% of the width left after padding, at the small picture's own
            // aspect ratio; a ratio of 0 or below falls back to 0.75, so a 90 wide inset is 120
            // high.
            Box(
                Modifier.align(Alignment.TopStart).padding(12.dp).fillMaxWidth(0.3f)
                    .aspectRatio(small.aspectRatio.takeIf { it > 0f } ?: 0.75f)
                    .clip(shape).border(2.dp, Color.Black, shape)
                    .clickable {
                        // Flips the state; the next composition swaps main and small.
                        viewState.visibleImage.value =
                            if (primaryShown) ButtonPriority.Secondary else ButtonPriority.Primary
                    }
            ) {
                InputImage(small, imageLoader, Modifier.fillMaxSize()) {}
            }
        }
    }
}

@Composable
private fun InputImage(input: ImageInput, imageLoader: ImageLoader, modifier: Modifier, onLoaded: () -> Unit) {
    // Remote images use the Coil loader inside a StableImageLoaderCoilImpl when given one, else
    // the context's default Coil loader; onLoaded fires only on success.
    when (input) {
        is ImageInput.BitmapInput -> {
            Image(input.bitmap.asImageBitmap(), null, modifier, contentScale = ContentScale.Crop)
            // SideEffect runs after every successful composition, so onLoaded may be called again;
            // setting isLoaded to true again changes nothing.
            SideEffect(onLoaded)
        }
        is ImageInput.EvraRoImageInput -> AsyncImage(
            model = input.image.uri,
            contentDescription = null,
            imageLoader = (imageLoader as? StableImageLoaderCoilImpl)?.imageLoader ?: LocalContext.current.imageLoader,
            modifier = modifier,
            contentScale = ContentScale.Crop,
            onSuccess = { onLoaded() },
        )
    }
}
