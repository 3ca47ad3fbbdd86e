package app.music

import app.music.model.MusicProvider
import androidx.compose.runtime.Composer
import image.ImageLoaders
import image.LocalImageLoaders
import share.music.ListeningState

object SpotifySourceContent : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Connected but not listening; ReloadAction has an empty body, so triggering the
            // action here has no effect.
            MusicStateContent(
                ListeningState.Connected.NotListening(MusicProvider.Spotify),
                null,
                composer.consume(LocalImageLoaders) as ImageLoaders,
                ReloadAction,
                composer,
                3072,
                2
            )
        }
    }
}
