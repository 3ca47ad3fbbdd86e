package app.music

import app.entities.MusicVisibility
import app.music.model.MusicProvider
import androidx.compose.runtime.Composer
import image.ImageLoaders
import image.LocalImageLoaders
import share.music.ListeningState

object SpotifyShareContent : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Fixed sample values; only the last MusicVisibility argument differs from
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
            // NoOpAction has an empty body, so triggering this action has no effect.
            MusicStateContent(
                listeningStatus,
                null,
                composer.consume(LocalImageLoaders) as ImageLoaders,
                NoOpAction,
                composer,
                3072,
                2
            )
        }
    }
}
