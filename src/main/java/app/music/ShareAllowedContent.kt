package app.music

import g1.j_2
import gn0.h_2
import app.image.ImageLoaders
import app.image.LocalImageLoaders
import share.music.ListeningState

object ShareAllowedContent : Function2<j_2, Int, Unit> {
    override fun invoke(composer: j_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.t()) {
            composer.y()
        } else {
            // Differs from ShareDeniedContent only by the true flag in NotLogged and the action;
            // both actions do nothing.
            MusicStateContent(
                ListeningState.NotLogged(h_2.x, true),
                null,
                composer.f(LocalImageLoaders) as ImageLoaders,
                DismissAction,
                composer,
                3072,
                2
            )
        }
    }
}
