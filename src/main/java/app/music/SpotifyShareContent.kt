package app.music

import app.entities.MusicVisibility
import app.music.model.MusicProvider
import g1.j_2
import app.image.ImageLoaders
import app.image.LocalImageLoaders
import share.music.ListeningState

object SpotifyShareContent : Function2<j_2, Int, Unit> {
    override fun invoke(composer: j_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.t()) {
            composer.y()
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
                composer.f(LocalImageLoaders) as ImageLoaders,
                NoOpAction,
                composer,
                3072,
                2
            )
        }
    }
}
