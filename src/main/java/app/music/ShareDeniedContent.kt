package app.music

import androidx.compose.runtime.Composer
import gn0.h_2
import image.ImageLoaders
import image.LocalImageLoaders
import share.music.ListeningState

object ShareDeniedContent : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Differs from ShareAllowedContent only by the false flag and ClearAction, which does
            // nothing.
            MusicStateContent(
                ListeningState.NotLogged(h_2.x, false),
                null,
                composer.consume(LocalImageLoaders) as ImageLoaders,
                ClearAction,
                composer,
                3072,
                2
            )
        }
    }
}
