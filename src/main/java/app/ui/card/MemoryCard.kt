/*
 * Draws a memory card: a rounded 3:4 box filled dark gray. When a thumbnail exists, DualPhotoView
 * draws the primary picture and the optional secondary picture, and an overlay dims them. The
 * caller's content is drawn last, on top. A click handler is attached only when onClick is given.
 */
package app.ui.card

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.image.ImageLoader
import app.theme.LocalAppColors
import app.ui.model.EvraRoImageUi
import app.ui.model.ImageInput
import imagestate.rememberDualImageViewState
import imageview.DualPhotoView
import imageview.ImageCornerRadius

/**
 * A 3:4 card over a memory's two pictures (dimmed), with content on top; onClick makes the whole
 * card clickable.
 */
@Composable
fun MemoryCard(
    modifier: Modifier = Modifier,
    thumbnailUrl: String?,
    secondaryThumbnailUrl: String?,
    imageLoader: ImageLoader,
    content: @Composable BoxScope.() -> Unit,
    onClick: (() -> Unit)?,
) {
    // aspectRatio(0.75f) makes the height equal to width / 0.75, so 300dp wide gives 400dp tall.
    // The clip comes before the background, so the gray fill takes the rounded corners.
    var cardModifier = modifier.fillMaxWidth().aspectRatio(0.75f).clip(RoundedCornerShape(ImageCornerRadius))
        .background(LocalAppColors.current.grayScale.gray900)
    // With a null onClick the card gets no click handling at all.
    if (onClick != null) cardModifier = cardModifier.clickable(onClick = onClick)
    Box(cardModifier) {
        // Without a primary thumbnail the card shows only its gray fill and content, and
        // secondaryThumbnailUrl is then ignored.
        if (thumbnailUrl != null) {
            val state = rememberDualImageViewState()
            // Both pictures are given the fixed dimensions 2000 and 1500, whatever their real
            // sizes, and zoom is turned off.
            DualPhotoView(
                modifier = Modifier.fillMaxSize(),
                viewState = state,
                primary = ImageInput.EvraRoImageInput(EvraRoImageUi(thumbnailUrl, 2000, 1500)),
                secondary = secondaryThumbnailUrl?.let { ImageInput.EvraRoImageInput(EvraRoImageUi(it, 2000, 1500)) },
                enableZoom = false,
                imageLoader = imageLoader,
            )
            // The overlay is drawn after the pictures and before content, so it dims only the
            // pictures.
            Box(Modifier.fillMaxSize().background(LocalAppColors.current.backgroundOverlay))
        }
        // Content is drawn last in the BoxScope, on top of everything, and appears even when there
        // is no thumbnail.
        content()
    }
}
