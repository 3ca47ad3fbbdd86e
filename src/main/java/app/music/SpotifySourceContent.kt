package app.music

import app.music.model.MusicProvider
import g1.j_2
import app.image.ImageLoaders
import app.image.LocalImageLoaders
import share.music.ListeningState

object SpotifySourceContent : Function2<j_2, Int, Unit> {
    override fun invoke(composer: j_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.t()) {
            composer.y()
        } else {
            // Connected but not listening; ReloadAction has an empty body, so triggering the
            // action here has no effect.
            MusicStateContent(
                ListeningState.Connected.NotListening(MusicProvider.Spotify),
                null,
                composer.f(LocalImageLoaders) as ImageLoaders,
                ReloadAction,
                composer,
                3072,
                2
            )
        }
    }
}
