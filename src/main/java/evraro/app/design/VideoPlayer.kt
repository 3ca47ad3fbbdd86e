/*
 * Plays a local video file with an ExoPlayer shown in a PlayerView and reports changes to the
 * caller as PlaybackState values. The remembered player's listener maps state and isPlaying
 * changes to Playing, Paused or Finished. providePlay() drives play or pause through a
 * LaunchedEffect. A lifecycle observer pauses playback on ON_PAUSE, and leaving composition
 * disposes PlayerLifecycleEffect, which releases the player and removes the observer.
 */
package evraro.app.design

import android.net.Uri
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerView
import com.evraro.ft.R
import app.ui.model.VideoFile as FileUi

@OptIn(UnstableApi::class)
@Composable
fun VideoPlayer(
    modifier: Modifier = Modifier,
    fileUi: FileUi,
    providePlay: () -> Boolean,
    onPlayerStateChanged: (PlaybackState) -> Unit,
    controllerShowTimeoutMs: Int,
) {
    val context = LocalContext.current

    // Holds the last state seen by onPlaybackStateChanged. It is null until the first callback, so
    // onIsPlayingChanged reports Paused before then.
    val playbackState: MutableState<Int?> = remember { mutableStateOf(null) }

    // The listener is created only once, so it calls the callback through this holder to reach the
    // latest lambda passed in.
    val currentOnPlayerStateChanged = rememberUpdatedState(onPlayerStateChanged)

    // remember has no key, so the player and its media source for fileUi.file are built once, when
    // the composable enters composition. prepare() then starts loading before any play request.
    val player: ExoPlayer = remember {
        val exoPlayer = ExoPlayer.Builder(context).build()

        val dataSourceFactory = DefaultDataSource.Factory(context)

        val mediaSource = ProgressiveMediaSource
            .Factory(DefaultDataSource.Factory(context, dataSourceFactory), DefaultExtractorsFactory())
            .createMediaSource(
                MediaItem.Builder()
                    .setUri(Uri.fromFile(fileUi.file))
                    .build()
            )

        exoPlayer.apply {
            repeatMode = Player.REPEAT_MODE_OFF
            videoScalingMode = 2
            addListener(
                object : Player.Listener {
                    override fun onPlaybackStateChanged(state: Int) {
                        playbackState.value = state
                        when(state) {
                            Player.STATE_ENDED -> currentOnPlayerStateChanged.value(PlaybackState.Finished)
                        }

                    }

                    // When playback stops, the stored state decides the report. STATE_ENDED gives
                    // Finished and anything else gives Paused, so Finished can be sent both here
                    // and from onPlaybackStateChanged.
                    override fun onIsPlayingChanged(isPlaying: Boolean) {
                        currentOnPlayerStateChanged.value(
                            if(isPlaying) PlaybackState.Playing
                            else when(playbackState.value) {
                                Player.STATE_ENDED -> PlaybackState.Finished
                                else -> PlaybackState.Paused
                            }
                        )
                    }
                }
            )
            setMediaSource(mediaSource)
            prepare()
        }
    }
    val play = providePlay()

    // Reruns only when the value from providePlay() changes. A play request after the end first
    // seeks back to position 0 and then sets playWhenReady.
    LaunchedEffect(play) {
        if(play) {
            if (player.playbackState == Player.STATE_ENDED) player.seekTo(0L)
            player.playWhenReady = true
        } else {
            player.pause()
        }
    }

    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)

    // Keyed on Unit, so the observer is added once, to the lifecycle of the owner that is current
    // at that moment. The returned PlayerLifecycleEffect undoes both when the effect leaves
    // composition.
    DisposableEffect(Unit) {
        val observer = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // Only pauses; this observer does not resume playback on ON_RESUME.
                if (event == Lifecycle.Event.ON_PAUSE) player.pause()
            }
        }
        val lifecycle = lifecycleOwner.value.lifecycle
        lifecycle.addObserver(observer)
        PlayerLifecycleEffect(player, lifecycle, observer)
    }

    // The factory runs once per view, so controllerShowTimeoutMs and the other controller settings
    // apply only at creation. The controller starts hidden and does not show on its own.
    AndroidView(
        factory = {
            PlayerView(context).apply {
                hideController()
                useController = true
                setKeepContentOnPlayerReset(false)
                setShowShuffleButton(false)
                setControllerShowTimeoutMs(controllerShowTimeoutMs)
                controllerAutoShow = false
                setShowSubtitleButton(false)
                setShowRewindButton(false)
                setShowFastForwardButton(false)
                setShowNextButton(false)
                setShowPreviousButton(false)
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                this@apply.player = player

                // Each lookup is nullable. If the PlayerView layout has no view with that id, no
                // listener is attached.
                this@apply.findViewById<DefaultTimeBar?>(R.id.exo_progress)
                    ?.also { defaultTimeBar ->
                        defaultTimeBar.addListener(TimeBarScrubListener(
                            player = player
                        ))
                    }

                this@apply.findViewById<ImageButton?>(R.id.exo_play_pause)
                    ?.also { imageButton ->
                    imageButton.setOnClickListener {
                        if (player.isPlaying) {
                            player.pause()
                        } else {
                            if (player.playbackState == Player.STATE_ENDED) player.seekTo(C.TIME_UNSET)
                            player.play()
                        }
                    }
                }

                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            }
        },
        modifier = modifier
    )
}
