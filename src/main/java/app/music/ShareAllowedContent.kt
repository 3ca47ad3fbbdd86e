/*
 * Renders MusicStateContent for NotLogged(h_2.x, true), with DismissAction as its no-op click
 * handler. The image loaders come from LocalImageLoaders, cast to ImageLoaders.
 */
package app.music

import androidx.compose.runtime.Composable
import gn0.h_2
import app.image.ImageLoaders
import app.image.LocalImageLoaders
import share.music.ListeningState

object ShareAllowedContent {
    @Composable
    operator fun invoke() {
        run {
            MusicStateContent(
                ListeningState.NotLogged(h_2.x, true),
                imageLoaders = LocalImageLoaders.current as ImageLoaders,
                onClick = DismissAction,
            )
        }
    }
}
