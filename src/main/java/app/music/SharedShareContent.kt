package app.music

import app.entities.MusicVisibility
import app.music.model.MusicProvider
import androidx.compose.runtime.Composer
import image.ImageLoaders
import image.LocalImageLoaders
import share.music.ListeningState

object SharedShareContent : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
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
                composer.consume(LocalImageLoaders) as ImageLoaders,
                NoOpListener,
                composer,
                3072,
                2
            )
        }
    }
}
