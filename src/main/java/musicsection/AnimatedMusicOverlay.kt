package musicsection

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.image.ImageLoader
import app.moment.PostsViewState
import app.music.model.MusicProvider
import app.theme.InterFontDefaults
import app.theme.LocalAppColors
import app.theme.Spacing
import app.ui.loading.LoadingIndicator
import com.evraro.ft.R
import evraro.app.music.MusicImage
import evraro.app.music.MusicPlaybackState

/**
 * The music of a post opened over its footer: the cover with the playback wave, the track and
 * artist, the link to the provider's app and a close button. It slides in from the footer's end.
 */
@Composable
fun AnimatedMusicOverlay(
    hidden: Boolean,
    width: Int,
    musicState: PostsViewState.MusicState,
    modifier: Modifier,
    imageLoader: ImageLoader,
    playbackState: MusicPlaybackState,
    onOpenMusicClicked: (String) -> Unit,
    onClose: () -> Unit,
) {
    AnimatedVisibility(
        visible = !hidden,
        modifier = modifier,
        enter = fadeIn() + slideInHorizontally { width },
        exit = fadeOut() + slideOutHorizontally { width },
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            MusicImage(musicState.imageUrl, playbackState, imageLoader, Modifier.size(36.dp))
            Column(
                Modifier
                    .weight(1f)
                    .padding(horizontal = Spacing.s),
            ) {
                Text(
                    musicState.musicName,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    color = LocalAppColors.current.textPrimary,
                    style = InterFontDefaults.typography.label.bold,
                )
                Text(
                    musicState.artist,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    color = LocalAppColors.current.secondary,
                    style = InterFontDefaults.typography.caption.regular,
                )
            }
            // The provider link shows a loader while it is being resolved.
            val link = musicState.musicLink
            if (musicState.isOpenLoading) {
                LoadingIndicator(Modifier.size(24.dp))
            } else if (link != null) {
                Icon(
                    painterResource(
                        when (musicState.musicSerice) {
                            MusicProvider.Spotify -> R.drawable.spotify_icon
                            MusicProvider.Apple -> R.drawable.apple_music_icon
                        },
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .clickable { onOpenMusicClicked(link) },
                    tint = Color.Unspecified,
                )
            }
            Icon(
                painterResource(R.drawable.cross),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = Spacing.s)
                    .size(20.dp)
                    .clickable(onClick = onClose),
                tint = LocalAppColors.current.secondary,
            )
        }
    }
}
