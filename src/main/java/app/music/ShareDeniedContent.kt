package app.music

import g1.j_2
import gn0.h_2
import app.image.ImageLoaders
import app.image.LocalImageLoaders
import share.music.ListeningState

object ShareDeniedContent : Function2<j_2, Int, Unit> {
    override fun invoke(composer: j_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.t()) {
            composer.y()
        } else {
            // Differs from ShareAllowedContent only by the false flag and ClearAction, which does
            // nothing.
            MusicStateContent(
                ListeningState.NotLogged(h_2.x, false),
                null,
                composer.f(LocalImageLoaders) as ImageLoaders,
                ClearAction,
                composer,
                3072,
                2
            )
        }
    }
}
