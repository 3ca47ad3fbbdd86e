package app.music

import androidx.compose.runtime.Composer
import gn0.h_2
import image.ImageLoaders
import image.LocalImageLoaders
import share.music.ListeningState

object ShareAllowedContent : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Differs from ShareDeniedContent only by the true flag in NotLogged and the action;
            // both actions do nothing.
            MusicStateContent(
                ListeningState.NotLogged(h_2.x, true),
                null,
                composer.consume(LocalImageLoaders) as ImageLoaders,
                DismissAction,
                composer,
                3072,
                2
            )
        }
    }
}
