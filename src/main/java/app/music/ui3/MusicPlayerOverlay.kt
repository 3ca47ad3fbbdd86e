/*
 * Shows a 14 dp icon picked by iconResFor from the item's music service, which stays on screen at
 * all times. Beside it is a group that animates in and out with the visible flag. That group holds
 * an icon-gap spacer and a 14 dp wide MusicImage, built from the item's image URL and the primary
 * image loader.
 */
package app.music.ui3

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.image.ImageLoaders
import app.post.model.EvraRoMusic
import app.theme.Spacing
import evraro.app.music.MusicImage
import evraro.app.music.MusicPlaybackState
import evraro.app.music.iconResFor

@Composable
fun MusicPlayerOverlay(
    item: EvraRoMusic,
    visible: Boolean,
    imageLoaders: ImageLoaders,
    playerState: MusicPlaybackState?,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = iconResFor(item.musicService)),
            contentDescription = null,
            modifier = Modifier.size(14.dp)
        )
        AnimatedVisibility(visible = visible) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Spacer(modifier = Modifier.width(Spacing.iconGap))
                // A null playerState is passed on as MusicPlaybackState.Stopped, so the image
                // always receives a concrete state.
                MusicImage(
                    item.imageUrl,
                    playerState = playerState ?: MusicPlaybackState.Stopped,
                    imageLoader = imageLoaders.primary(),
                    modifier = Modifier.width(14.dp)
                )
            }
        }
    }
}
