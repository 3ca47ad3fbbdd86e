/*
 * Shows a tappable chip for a post's music track, with a playing indicator beside it.
 * ReactionEvraRoMusic gets a player only when the track has a music service and collects that
 * player's state with lifecycle awareness. It passes the state to MusicChip, which reduces it to
 * an open or closed flag. ChipLayout places the chip's slots through a custom measure policy.
 * ReactionEvraRoMusic also stops the shared MusicPlayer when the composable is reused for a
 * different post.
 */
package app.music.ui3

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import evraro.app.design.clickableWithoutRipple
import evraro.app.music.MusicPlaybackState
import evraro.app.music.MusicPlayer
import evraro.app.music.MusicPlayer2
import evraro.app.music.CoverImage
import app.post.model.EvraRoMusic
import app.haptic.HapticPerformer
import app.theme.InterFontDefaults
import app.theme.LocalAppColors as LocalEvraRoColors
import app.theme.Spacing
import app.image.ImageLoaders
import app.ui.button.Chip
import haptics.TrackingEvent
import com.google.android.gms.internal.firebase_auth_api.l7_2

@Composable
internal fun MusicChip(
    playerState: MusicPlaybackState?,
    music: EvraRoMusic,
    onOpenDeepLink: () -> Unit,
    onClick: () -> Unit,
    imageLoaders: ImageLoaders,
    modifier: Modifier = Modifier,
) {
    // Loading counts as open, so the indicator shows as soon as playback is requested. A null
    // state, which occurs when there is no player, counts as closed.
    val isOpen =
        when (playerState) {
            is MusicPlaybackState.Playing, is MusicPlaybackState.Loading -> true
            is MusicPlaybackState.Paused, is MusicPlaybackState.Stopped, null -> false
        }
    ConstraintLayout(
        modifier = modifier.padding(horizontal = Spacing.medium),
    ) {
        val (chip, indicator) = createRefs()
        // The packed chain keeps the chip and the indicator next to each other as one group, with
        // no spread space between them.
        createHorizontalChain(chip, indicator, chainStyle = ChainStyle.Packed)
        Chip(
            Modifier.constrainAs(chip) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                // preferredWrapContent sizes the chip to its content but still lets the
                // constraints shrink it, so a long label can ellipsize instead of pushing the
                // indicator out.
                width = Dimension.preferredWrapContent
                height = Dimension.wrapContent
            },
            LocalEvraRoColors.current.background.secondary,
            12,
            onClick,
            // The deep link action is only offered when the track has a link to open
            if (music.deepLink != null) onOpenDeepLink else null,
            6,
        ) {
            // The private icon slot is null for public tracks, so ChipLayout then receives one
            // child fewer.
            ChipLayout(
                privateIconContent =
                    if (music.isPrivate) {
                        { PrivateMusicIcon() }
                    } else {
                        null
                    },
                titleContent = {
                    CoverImage(music.imageUrl, null, null, 2, imageLoaders.cover, Modifier.size(16.dp))
                },
                artistContent = {
                    Text(
                        music.musicLabel,
                        color = LocalEvraRoColors.current.textPrimary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = InterFontDefaults.typography.label.medium,
                    )
                },
                openButtonContent = {
                    MusicChipOpenButton(
                        imageLoaders = imageLoaders,
                        playerState = playerState,
                        music = music,
                        isOpen = isOpen,
                    )
                },
            )
        }
        Row(
            modifier =
                Modifier
                    .constrainAs(indicator) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.wrapContent
                        height = Dimension.wrapContent
                    }
                    .padding(start = Spacing.small)
                    .clickableWithoutRipple({ if (music.deepLink != null) onOpenDeepLink() }),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Changes to isOpen animate the indicator in and out rather than toggling it
            // instantly.
            AnimatedVisibility(visible = isOpen) {
                MusicPlayingIndicator()
            }
        }
    }
}

@Composable
fun ReactionEvraRoMusic(
    music: EvraRoMusic,
    postId: String,
    musicPlayer: MusicPlayer,
    onOpenDeepLink: () -> Unit,
    haptics: HapticPerformer,
    modifier: Modifier = Modifier,
    imageLoaders: ImageLoaders,
) {
    // Holds the post id from the previous effect run. It is null on first composition, so nothing
    // is stopped then.
    var currentPostId: String? by remember { mutableStateOf(null) }
    // Example: on the first run currentPostId is null, so it is only set to "a". If postId later
    // becomes "b", the stored "a" differs, so the player stops and "b" is stored. Storing "b"
    // relaunches the effect once more, and because the ids now match, nothing further happens.
    LaunchedEffect(currentPostId, postId) {
        currentPostId?.let {
            if (it != postId) {
                musicPlayer.stop()
            }
        }
        currentPostId = postId
    }
    // player is null when the track has no music service. In that case there is no state, and a
    // tap only performs the haptic.
    val player = music.musicService?.let { l7_2.I(it, musicPlayer, postId) }
    val playerStateFlow = player?.stateFlow
    // The flow is collected only while the lifecycle is at least STARTED. The result is null
    // without a player.
    val playerState = playerStateFlow?.let { it.collectAsStateWithLifecycle() }?.value

    MusicChip(
        playerState,
        music,
        onOpenDeepLink,
        {
            // The haptic tick fires on every tap, whether or not a player exists.
            haptics.perform(TrackingEvent.Tick)
            (player as MusicPlayer2?)?.toggle()
        },
        imageLoaders,
        modifier,
    )
}

@Composable
internal fun ChipLayout(
    modifier: Modifier = Modifier,
    privateIconContent: (@Composable () -> Unit)?,
    titleContent: @Composable () -> Unit,
    artistContent: @Composable () -> Unit,
    openButtonContent: @Composable () -> Unit,
    spacing: Dp = Spacing.small,
) {
    // Children are emitted in a fixed order. The policy also receives privateIconContent, because
    // whether that slot is null changes how many children it is given.
    Layout(
        content = {
            privateIconContent?.invoke()
            titleContent()
            artistContent()
            openButtonContent()
        },
        modifier = modifier,
        measurePolicy = ChipLayoutMeasurePolicy(spacing, privateIconContent),
    )
}
