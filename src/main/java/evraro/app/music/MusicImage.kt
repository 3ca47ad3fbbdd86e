/*
 * Draws a looping Lottie wave for a music track, chosen by playback state. Idle shows a still wave
 * in the theme primary, stopped or ended shows an empty Box, and playing tints the wave with a
 * color taken from the image at url. MusicImage picks the case and the color, while MusicWave
 * loads the animation, applies the tint to every layer and runs or holds the progress.
 */
package evraro.app.music

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.evraro.ft.R
import downloading.ImageDownloader
import app.image.ImageLoader
import org.koin.androidx.compose.get
import app.theme.LocalAppColors as LocalAppTheme
@Composable
fun MusicImage(
    url: String?,
    musicImageState: MusicPlaybackState,
    imageLoader: ImageLoader,
    modifier: Modifier = Modifier,
) {
    when (musicImageState) {
        is MusicPlaybackState.Idle -> MusicWave(
            color = LocalAppTheme.current.colors.primary,
            isPlaying = false, modifier = modifier
        )

        is MusicPlaybackState.Stopped, is MusicPlaybackState.Ended -> Box(modifier)

        is MusicPlaybackState.Playing -> {
            val defaultColor = LocalAppTheme.current.colors.primary
            val musicImage = get<ImageDownloader>()
            // Starts at the theme primary and is not keyed on url, so a new url keeps the previous
            // tint until the effect below replaces it.
            var tint by remember { mutableStateOf(defaultColor) }
            // Restarts whenever url changes, cancelling any lookup still running for the old url.
            LaunchedEffect(url) {
                // The theme primary is passed as the fallback for getImageMainColor.
                tint = Color(musicImage.getImageMainColor(url, imageLoader, defaultColor.toArgb()))
            }
            // Animation for Music
            MusicWave(
                color = tint,
                isPlaying = !musicImageState.isPaused,
                modifier = modifier
            )
        }
    }
}

@Composable
fun MusicWave(color: Color, isPlaying: Boolean, modifier: Modifier = Modifier) {
    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(R.raw.lottie_music_wave)
    )
    val dynamicProperties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(LottieProperty.COLOR_FILTER, "**") {
            PorterDuffColorFilter(color.toArgb(), PorterDuff.Mode.SRC_ATOP)
        }
    )
    // Int.MAX_VALUE iterations make the wave loop, and with isPlaying false the progress holds
    // where it is.
    val progress by animateLottieCompositionAsState(
        composition = composition,
        isPlaying = isPlaying,
        iterations = Int.MAX_VALUE
    )

    // Passing progress as a lambda lets frames advance without recomposing this function.
    LottieAnimation(
        composition = composition,
        progress = { progress },
        modifier = modifier,
        dynamicProperties = dynamicProperties,
        contentScale = ContentScale.FillHeight
    )
}
