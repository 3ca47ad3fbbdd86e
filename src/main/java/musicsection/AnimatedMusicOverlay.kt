package musicsection

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.image.ImageLoader
import app.moment.PostsViewState
import evraro.app.music.MusicPlaybackState
import evraro.app.music.post.MusicLinkCard

/**
 * The music of a post opened over its footer ([MusicLinkCard]: the track and artist, the cover with
 * the playback wave, the provider's Open link and a close button). It slides in from the footer's
 * end; the link shows a loader while it is being resolved.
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
        MusicLinkCard(
            musicName = musicState.musicName,
            artistName = musicState.artist,
            linkUrl = musicState.musicLink,
            imageUrl = musicState.imageUrl,
            expanded = musicState.isOpenLoading,
            musicService = musicState.musicSerice,
            musicImageState = playbackState,
            onLinkClick = onOpenMusicClicked,
            onClose = onClose,
            imageLoader = imageLoader,
        )
    }
}
