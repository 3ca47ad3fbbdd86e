/*
 * Holds reusable Compose content lambdas for music link UI: the ic_private drawable as an image,
 * an uppercase open-button label, and two sample MusicChip renderings, a public Spotify track and
 * a private Apple Music track. Each lambda is stored as a val so callers can pass it as slot
 * content. Composition locals such as colors and image loaders are read only when the lambda runs
 * inside composition. Both sample chips use MusicPlaybackState.Playing(false), mostly empty
 * strings and no-op callbacks, and differ only in provider and isPrivate.
 */
package app.music.ui3

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import evraro.app.music.MusicPlaybackState
import app.analytics.events.AnalyticsMusic
import app.image.LocalImageLoaders
import app.music.model.MusicProvider
import app.post.model.EvraRoMusic
import app.theme.LocalAppColors as EvraRoColors
import app.theme.InterFontDefaults
import app.theme.Spacing
import com.evraro.ft.R

/**
 * Being an internal object, it has a single instance visible only within the module, so every
 * caller shares the same lambda instances.
 */
internal object MusicComposables {

    /**
     * A null contentDescription makes accessibility services skip the image, and Crop fills the
     * bounds, cutting edges when aspect ratios differ.
     */
    val privateIconContent: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_private),
            contentDescription = null,
            contentScale = ContentScale.Crop
        )
    }

    /**
     * The AnimatedVisibilityScope receiver means this can only be invoked inside
     * AnimatedVisibility content. Kotlin's uppercase() uses the invariant locale, and the color is
     * read at composition so it follows theme changes.
     */
    val openButtonContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(
            text = stringResource(R.string.music_link_button_open).uppercase(),
            modifier = Modifier.padding(start = Spacing.small),
            color = EvraRoColors.current.onBackground,
            style = InterFontDefaults.Medium.label.copy(fontWeight = FontWeight.Black)
        )
    }

    // Sample chip for a public Spotify track
    val spotifyLinkComposable: @Composable () -> Unit = {
        MusicChip(
            musicPlaybackState = MusicPlaybackState.Playing(false),
            music = EvraRoMusic(
                musicId = "musicLabel",
                artistName = "",
                previewUrl = "",
                musicProvider = MusicProvider.Spotify,
                openUrl = "",
                isPrivate = false,
                analytics = AnalyticsMusic("", 1, "", null, 3),
                streamingId = "",
                type = "",
                trackName = ""
            ),
            onClick = {},
            onVisibilityChange = {},
            imageLoaders = LocalImageLoaders.current
        )
    }

    // Sample chip for a private Apple Music track
    val appleMusicLinkComposable: @Composable () -> Unit = {
        MusicChip(
            musicPlaybackState = MusicPlaybackState.Playing(false),
            music = EvraRoMusic(
                musicId = "musicLabel",
                artistName = "",
                previewUrl = "",
                musicProvider = MusicProvider.Apple,
                openUrl = "",
                isPrivate = true,
                analytics = AnalyticsMusic("", 1, "", null, 3),
                streamingId = "",
                type = "",
                trackName = ""
            ),
            onClick = {},
            onVisibilityChange = {},
            imageLoaders = LocalImageLoaders.current
        )
    }
}
