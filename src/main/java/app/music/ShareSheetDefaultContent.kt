package app.music

import androidx.compose.runtime.Composer
import image.ImageLoaders
import image.LocalImageLoaders
import share.music.ListeningState

object ShareSheetDefaultContent : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Unknown state with ResetAction, which does nothing; the flag here is 3078, not the
            // 3072 the sibling contents pass.
            MusicStateContent(
                ListeningState.Unknown,
                null,
                composer.consume(LocalImageLoaders) as ImageLoaders,
                ResetAction,
                composer,
                3078,
                2
            )
        }
    }
}
