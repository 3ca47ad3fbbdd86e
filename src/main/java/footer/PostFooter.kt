/*
 * Renders a post's footer as a rounded, full-width box that shows either the text and comments
 * overlay or, when the post has music, an expandable music overlay with playback controls. One
 * saveable flag, musicOverlayHidden, chooses between the two views. Tapping the music section
 * clears the flag and toggles playback. The back button, the overlay's close callback, a close
 * event from the post music view, or another post's music starting all set the flag again.
 * Playback goes through a MusicPlayerStateImpl wrapped around the shared player for this post's
 * preview URL, and the music parts are composed only after the box width is measured.
 */
package footer

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import evraro.app.design.clickableWithoutRipple
import evraro.app.music.MusicPlaybackState
import evraro.app.music.MusicPlayer2
import evraro.app.music.post.PostMusicPlayerState
import evraro.app.music.MusicPlayerStateImpl
import androidx.compose.runtime.rememberCoroutineScope
import app.haptic.HapticPerformer
import app.image.ImageLoaders
import app.common.applyIf
import musicsection.AnimatedMusicOverlay
import app.music.ui.MusicSection
import app.feed.layout.AnimatedOverlay
import app.theme.Spacing as spacing
import haptics.TrackingEvent
import app.moment.PostViewState
import app.moment.PostsViewState

@Composable
fun PostFooter(
    postId: String,
    overlayText: String?,
    isLate: Boolean,
    commentsViewState: PostViewState.CommentsViewState?,
    musicState: PostsViewState.MusicState?,
    onClickPostLate: () -> Unit,
    onClickComments: (() -> Unit)?,
    onOpenMusicClicked: (String) -> Unit,
    postMusicPlayerState: PostMusicPlayerState,
    modifier: Modifier = Modifier,
    imageLoaders: ImageLoaders,
    haptics: HapticPerformer,
    isNotBlurred: Boolean,
) {
    // The value survives configuration changes, and it starts as true, so the footer first shows
    // the text overlay.
    var musicOverlayHidden by rememberSaveable { mutableStateOf(true) }

    // Hides the music overlay again when the post music view asks to close it.
    LaunchedEffect(postMusicPlayerState.postMusicViewCloseEvents, musicOverlayHidden) {
        // Keying on musicOverlayHidden restarts this effect each time the flag flips, so the
        // collector runs only while the overlay is open and is cancelled once it is hidden again.
        if (musicOverlayHidden) {
            return@LaunchedEffect
        }
        postMusicPlayerState.postMusicViewCloseEvents.closeEvents.collect {
            musicOverlayHidden = true
        }
    }

    // Hides the music overlay when music of another post starts playing.
    LaunchedEffect(postMusicPlayerState.musicPlayer, musicOverlayHidden) {
        if (!musicOverlayHidden) {
            postMusicPlayerState.musicPlayer.currentId.collect { playingPostId ->
                if (playingPostId != null && playingPostId != postId) {
                    musicOverlayHidden = true
                }
            }
        }
    }

    val coroutineScope = rememberCoroutineScope()
    val previewUrl = musicState?.previewUrl
    // Rebuilt when the preview URL, the player or the post changes. It is null when there is no
    // preview URL, so every stop or toggle call below does nothing through the safe call.
    val musicControl: MusicPlayer2? = remember(previewUrl, postMusicPlayerState.musicPlayer, postId) {
        previewUrl?.let { MusicPlayerStateImpl(postMusicPlayerState.musicPlayer, coroutineScope, it, postId) }
    }
    BackHandler(enabled = !musicOverlayHidden) {
        musicControl?.stop()
        // The handler is enabled only while the overlay is shown, so this flip hides it.
        musicOverlayHidden = !musicOverlayHidden
    }
    val playbackState = musicControl?.stateFlow?.collectAsStateWithLifecycle()
    // Passed to AnimatedOverlay as room for the music icon; it is null when there is no player.
    val musicIconSpace = if (musicControl != null) 26.dp else null
    // Null until the first layout pass; onSizeChanged then stores the width in pixels.
    val footerWidth = remember { mutableStateOf<Int?>(null) }
    val cornerRadius = 6.dp
    Box(
        modifier = modifier
            .fillMaxWidth()
            .onSizeChanged { footerWidth.value = it.width }
            .clip(RoundedCornerShape(cornerRadius))
            .applyIf(musicState != null) { Modifier.sizeIn(minHeight = 51.dp) }
            .then(
                if (musicOverlayHidden) {
                    // A footer tap opens comments only when the overlay is hidden, there is text
                    // or comment state to show, and a callback exists. The condition has already
                    // checked that the callback is non-null.
                    Modifier.applyIf((commentsViewState != null || overlayText != null) && onClickComments != null) {
                        Modifier.clickable(onClick = onClickComments!!)
                    }
                } else {
                    // While the music overlay is open, a tap anywhere on the footer toggles
                    // playback, with no ripple.
                    Modifier.clickableWithoutRipple { musicControl?.toggle() }
                },
            ),
    ) {
        AnimatedOverlay(
            Modifier
                .align(Alignment.CenterStart)
                .padding(horizontal = spacing.m)
                .applyIf(isNotBlurred) { Modifier.padding(top = spacing.xs) },
            musicOverlayHidden,
            footerWidth.value,
            musicIconSpace,
            overlayText,
            commentsViewState,
        )
        // The music overlay and section need a known width, so they are skipped until the first
        // measurement.
        footerWidth.value?.let { width ->
            if (musicState != null) {
                AnimatedMusicOverlay(
                    musicOverlayHidden,
                    width,
                    musicState,
                    Modifier
                        .align(Alignment.CenterStart)
                        .fillMaxWidth()
                        .padding(PaddingValues(start = 2.dp + spacing.m, end = spacing.s)),
                    imageLoaders.authorProfileImageLoader(),
                    playbackState?.value ?: MusicPlaybackState.Stopped,
                    onOpenMusicClicked,
                    {
                        // Playback stops before the overlay hides, so music does not keep playing
                        // behind the text overlay.
                        musicControl?.stop()
                        musicOverlayHidden = true
                    },
                )
                MusicSection(
                    musicOverlayHidden,
                    width,
                    PaddingValues(start = spacing.m, end = spacing.m + cornerRadius),
                    imageLoaders,
                    musicState,
                    {
                        // Late posts send every tap to onClickPostLate, with no haptic and no
                        // playback. Otherwise the first tap opens the overlay and toggles
                        // playback, and later taps only toggle.
                        if (isLate) {
                            onClickPostLate()
                        } else if (musicOverlayHidden) {
                            musicOverlayHidden = false
                            haptics.perform(TrackingEvent.Tick)
                            musicControl?.toggle()
                        } else {
                            haptics.perform(TrackingEvent.Tick)
                            musicControl?.toggle()
                        }
                    },
                    { musicState.musicLink?.let(onOpenMusicClicked) },
                    Modifier.align(Alignment.CenterStart),
                )
            }
        }
    }
}
