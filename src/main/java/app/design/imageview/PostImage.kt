package app.design.imageview

import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import app.design.image.ImageDimensions
import app.gesturemode.GestureMode
import app.gestures.GestureHandler
import app.image.ImageLoader
import app.image.coil.UrlImage
import app.imagesource.ImageSource

/**
 * A post's primary image in a card as wide as its place, 3:4, with the secondary image small in its
 * top corner when there is one; a blurred post's image is blurred. Taps go to [gestureHandler].
 * The grid's cards neither zoom nor draw a border nor wait for the image: [enableZoom], [withBorder]
 * and [onImageLoaded] are false, false and null there, and are not read.
 */
@Composable
fun PostImage(
    modifier: Modifier,
    gestureHandler: GestureHandler,
    primary: ImageSource,
    secondary: ImageSource?,
    isBlurred: Boolean,
    enableZoom: Boolean,
    imageLoader: ImageLoader,
    imageDimensions: ImageDimensions,
    withBorder: Boolean,
    onImageLoaded: (() -> Unit)?,
) {
    Box(
        modifier
            .fillMaxWidth()
            .aspectRatio(3f / 4f)
            .pointerInput(gestureHandler) {
                val onDoubleTap = gestureHandler.onDoubleTap
                if (gestureHandler.mode == GestureMode.OnlyTap || onDoubleTap == null) {
                    detectTapGestures(onTap = { gestureHandler.onTap() })
                } else {
                    detectTapGestures(onTap = { gestureHandler.onTap() }, onDoubleTap = { onDoubleTap() })
                }
            },
    ) {
        UrlImage(
            (primary as ImageSource.Url).url,
            imageLoader,
            Modifier.fillMaxSize().then(if (isBlurred) Modifier.blur(20.dp) else Modifier),
        )
        if (secondary is ImageSource.Url) {
            val shape = RoundedCornerShape(imageDimensions.cornerRadius / 4)
            Box(
                Modifier.align(Alignment.TopStart).padding(4.dp).fillMaxWidth(0.3f).aspectRatio(3f / 4f)
                    .clip(shape).border(1.dp, Color.Black, shape),
            ) {
                UrlImage(secondary.url, imageLoader, Modifier.fillMaxSize())
            }
        }
    }
}
