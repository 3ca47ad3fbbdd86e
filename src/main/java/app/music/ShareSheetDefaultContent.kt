package app.music

import androidx.compose.runtime.Composable
import image.ImageLoaders
import image.LocalImageLoaders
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
