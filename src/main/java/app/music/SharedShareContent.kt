package app.music

import app.entities.MusicVisibility
import app.music.model.MusicProvider
import g1.j_2
import app.image.ImageLoaders
import app.image.LocalImageLoaders
import share.music.ListeningState

object SharedShareContent : Function2<j_2, Int, Unit> {
    override fun invoke(composer: j_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.t()) {
            composer.y()
        } else {
            // Same fixed sample values as the sibling contents; only MusicVisibility.Shared
            // differs.
            val listeningStatus = ListeningState.Connected.Listening(
                MusicProvider.Spotify,
                "1",
                "1",
                "title",
                "artist",
                "",
                "",
                "",
                MusicVisibility.Shared
            )
            // NoOpListener has an empty body, so triggering this action has no effect.
            MusicStateContent(
                listeningStatus,
                null,
                composer.f(LocalImageLoaders) as ImageLoaders,
                NoOpListener,
                composer,
                3072,
                2
            )
        }
    }
}
