package app.music

import g1.j_2
import app.image.ImageLoaders
import app.image.LocalImageLoaders
import share.music.ListeningState

object ShareSheetDefaultContent : Function2<j_2, Int, Unit> {
    override fun invoke(composer: j_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.t()) {
            composer.y()
        } else {
            // Unknown state with ResetAction, which does nothing; the flag here is 3078, not the
            // 3072 the sibling contents pass.
            MusicStateContent(
                ListeningState.Unknown,
                null,
                composer.f(LocalImageLoaders) as ImageLoaders,
                ResetAction,
                composer,
                3078,
                2
            )
        }
    }
}
