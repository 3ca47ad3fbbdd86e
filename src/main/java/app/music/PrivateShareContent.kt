package app.music

import app.entities.MusicVisibility
import app.music.model.MusicProvider
import androidx.compose.runtime.Composer
import image.ImageLoaders
import image.LocalImageLoaders
import share.music.ListeningState

object PrivateShareContent : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Same fixed sample values as the sibling contents; only MusicVisibility.Private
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
                MusicVisibility.Private
            )
            // NoOpCallback has an empty body, so triggering this action has no effect.
            MusicStateContent(
                listeningStatus,
                null,
                composer.consume(LocalImageLoaders) as ImageLoaders,
                NoOpCallback,
                composer,
                3072,
                2
            )
        }
    }
}
