package app.music

import app.image.ImageLoaders
import app.image.LocalImageLoaders
import androidx.compose.runtime.Composable
import share.music.ListeningState

object ShareSheetDefaultContent {
    @Composable
    operator fun invoke() {
        run {
            // Unknown state with ResetAction, which does nothing; the modifier is left at its
            // default like in the sibling contents.
            MusicStateContent(
                ListeningState.Unknown,
                imageLoaders = LocalImageLoaders.current as ImageLoaders,
                onClick = ResetAction,
            )
        }
    }
}
