/*
 * Builds a music tile: a cover image overlaid with a rotating sweep-gradient ring that fades in
 * while playing. MusicArtwork fetches artwork colours once per url through ImageDownloader and
 * falls back to theme greys until at least three colours arrive. MusicTile stacks CoverImage, then
 * the spinning MusicArtwork, then an inset grey box with a note icon, so only a thin gradient
 * border stays visible.
 */
package evraro.app.music

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import artwork.ImageDownloader
import artwork.loadArtworkColors
import com.evraro.ft.R
import app.image.ImageLoader
import org.koin.androidx.compose.get
import app.theme.LocalAppColors
@Composable
internal fun MusicArtwork(
    url: String,
    imageLoader: ImageLoader,
    modifier: Modifier = Modifier
) {
    // Resolved from Koin on each composition rather than passed in by the caller.
    val imageDownloader: ImageDownloader = get()
    // Null means the colours are not loaded yet, which selects the grey fallback below.
    val colorsState = remember { mutableStateOf<List<Number>?>(null) }
    // Keyed on url, so the load is cancelled and restarted when the url changes.
    LaunchedEffect(url) {
        colorsState.value = imageDownloader.loadArtworkColors(url, imageLoader)
    }

    // Uses exactly the first three numbers as ARGB ints: five values keep the first three, two
    // values or null fall back to the greyscale palette.
    val colors = colorsState.value?.takeIf { it.size >= 3 }
        ?.take(3)
        ?.map { Color(it.toInt()) }
        ?: LocalAppColors.current.grayScale.let { grayScale ->
            listOf(
                grayScale.primary,
                grayScale.secondary,
                grayScale.tertiary
            )
        }

    Box(
        modifier = modifier
            .background(brush = Brush.sweepGradient(colors + colors.first()))
    )
}

/**
 * Milliseconds for one full 360° turn of the playing gradient.
 */
private const val playingTileAnimDuration = 2400
/**
 * Milliseconds for the overlay to fade in or out when play state changes.
 */
private const val pauseTileAnimDuration = 250

@Composable
internal fun MusicTile(
    url: String,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    cornerRadius: Dp,
    imageLoader: ImageLoader,
    modifier: Modifier = Modifier,
    imageModifier: Modifier = Modifier,
    isPlaying: Boolean
) {
    // Drives the overlay alpha linearly between 0 (not playing) and 1 (playing).
    val pausePlayIconAlpha by animateFloatAsState(
        targetValue = if (isPlaying) 1f else 0f,
        animationSpec = tween(pauseTileAnimDuration, easing = LinearEasing)
    )

    Box(modifier) {
        CoverImage(
            url = url,
            modifier = Modifier.fillMaxSize(),
            onClick = onClick,
            onClose = onLongClick,
            cornerRadius = cornerRadius,
            imageLoader = imageLoader,
            imageModifier = imageModifier
        )

        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(cornerRadius))
                .graphicsLayer { alpha = pausePlayIconAlpha }
        ) {
            // The rotation keeps running even at alpha 0, restarting from 0° after each turn.
            val infiniteTransition = rememberInfiniteTransition()
            val artworkRotation by infiniteTransition.animateFloat(
                initialValue = 0f,
                targetValue = 360f,
                animationSpec = infiniteRepeatable(
                    animation = tween(playingTileAnimDuration, easing = LinearEasing),
                    repeatMode = RepeatMode.Restart
                )
            )

            MusicArtwork(
                url = url,
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer {
                        rotationZ = artworkRotation
                        // Scaled by 1.5 because a square rotated 45° needs about 1.41× to still
                        // cover its clipped box, so no corners show.
                        scaleX = 1.5f
                        scaleY = 1.5f
                    },
                imageLoader = imageLoader
            )

            // The 1.25 dp padding leaves a thin ring of gradient visible; the radius shrinks with
            // it, e.g. 16 dp outer gives 12.48 dp inner.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(1.25.dp)
                    .clip(RoundedCornerShape(0.78f * cornerRadius))
                    .background(LocalAppColors.current.grayScale.primary)
            ) {
                Image(
                    painter = painterResource(R.drawable.music_on),
                    contentDescription = null,
                    modifier = Modifier
                        .size(12.dp)
                        .offset(x = (-0.5).dp)
                        .align(Alignment.Center)
                )
            }
        }
    }
}
