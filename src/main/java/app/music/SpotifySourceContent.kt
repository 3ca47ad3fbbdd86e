/*
 * Renders MusicStateContent for the Connected.NotListening state with Spotify as provider, and
 * ReloadAction, which does nothing, as click handler. The image loaders come from
 * LocalImageLoaders, cast to ImageLoaders.
 */
package app.music

import app.music.model.MusicProvider
import app.image.ImageLoaders
import app.image.LocalImageLoaders
import androidx.compose.runtime.Composable
import share.music.ListeningState

object SpotifySourceContent {
    @Composable
    operator fun invoke() {
        run {
            MusicStateContent(
                ListeningState.Connected.NotListening(MusicProvider.Spotify),
                imageLoaders = LocalImageLoaders.current as ImageLoaders,
                onClick = ReloadAction,
            )
        }
    }
}
