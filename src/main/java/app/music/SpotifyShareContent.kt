/*
 * Renders MusicStateContent for a sample Spotify track, "title" by "artist", with NoMusic
 * visibility and a click handler that does nothing. The image loaders come from LocalImageLoaders,
 * cast to ImageLoaders, so the cast throws if another type is provided.
 */
package app.music

import app.entities.MusicVisibility
import app.music.model.MusicProvider
import app.image.ImageLoaders
import app.image.LocalImageLoaders
import androidx.compose.runtime.Composable
import share.music.ListeningState

object SpotifyShareContent {
    @Composable
    operator fun invoke() {
        run {
            // Visibility is the only field in which this state differs from the ones built by
            // PrivateShareContent and SharedShareContent.
            val listeningStatus = ListeningState.Connected.Listening(
                MusicProvider.Spotify,
                "1",
                "1",
                "title",
                "artist",
                "",
                "",
                "",
                MusicVisibility.NoMusic
            )
            MusicStateContent(
                listeningStatus,
                imageLoaders = LocalImageLoaders.current as ImageLoaders,
                onClick = NoOpAction,
            )
        }
    }
}
