/*
 * Wraps a Media3 ExoPlayer as a MusicPlayer, building a fresh player for each loadTrack call and
 * publishing its status through flows. loadTrack first calls stop() to release the previous
 * player, then builds the new one and suspends until the listener sees the first ready state or an
 * error. After that, the listener and a polling coroutine feed the buffering, duration, progress,
 * error and raw playback-state flows. The public state flow merges the current player, the
 * first-ready flag, the isPlaying value and the ended flag into one MusicPlayerState. pause,
 * resume and stop change playWhenReady and request or abandon transient audio focus.
 */
package app.music.exoplayer

import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioManager
import androidx.core.content.ContextCompat
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.common.resumeSafely
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.common.util.Tuple4
import app.common.util.zipFlowsOf4
import app.injection2.DispatcherProvider
import app.logging.Logger2
import evraro.app.music.MusicPlayer
import evraro.app.music.MusicPlayer.MusicPlayerState
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

internal class ExoPlayerMusicPlayer(
  private val context: Context,
  private val scope: CoroutineScope,
  private val dispatchers: DispatcherProvider
) : MusicPlayer {

  /**
   * Null when the service is unavailable; every audio focus call below is then skipped.
   */
  private val audioManager: AudioManager? = ContextCompat.getSystemService(context, AudioManager::class.java)

  /**
   * Holds the active player and its id, or null when none is loaded.
   */
  private val playerState = MutableStateFlow<PlayerAndId?>(null)
  /**
   * Set true on the first STATE_READY of a load and reset by stop(). Until it is set, errors fail
   * the pending load instead of going to errors.
   */
  private val playRequested = MutableStateFlow(false)
  /**
   * Despite its name, this mirrors onIsPlayingChanged: true while playing, false when not, and
   * null after stop().
   */
  private val focusLost = MutableStateFlow<Boolean?>(null)
  val focusLostFlow: Flow<Boolean> = FocusLostFlow(focusLost)
  private val playbackState = MutableStateFlow<Int?>(null)

  /**
   * Built from the current player, the first-ready flag, the isPlaying mirror and whether the raw
   * state is STATE_ENDED. Upstream work runs on the io dispatcher.
   */
  override val state: Flow<MusicPlayerState> = PlaybackStateFlow(
    zipFlowsOf4(playerState, playRequested, focusLost, EndedStateFlow(playbackState))
  ).flowOn(dispatchers.io)

  val mediaId: Flow<String?> = MediaIdFlow(state).flowOn(dispatchers.io)
  override val currentId: Flow<String?> get() = mediaId
  override val isPlaying: Flow<Boolean> = state.map { it is MusicPlayerState.Playing }
  override val observeTrackId: Flow<String> = mediaId.filterNotNull()

  private val isBuffering = MutableStateFlow(false)
  val isBuffering2: StateFlow<Boolean> = isBuffering.asStateFlow()

  private val duration = MutableStateFlow<Duration?>(null)
  val duration2: StateFlow<Duration?> = duration.asStateFlow()

  private val progress = MutableStateFlow<Duration?>(null)
  val progress2: StateFlow<Duration?> = progress.asStateFlow()

  /**
   * It has no replay or buffer, so an error emitted while nobody collects is dropped.
   */
  private val errors = MutableSharedFlow<PlaybackError>()
  val errors2: SharedFlow<PlaybackError> = errors.asSharedFlow()

  /**
   * Kept so that stop() can fail a load that has not reached ready yet.
   */
  @Volatile
  private var pendingLoad: Continuation<Result<PlaybackError, Duration>>? = null

  override suspend fun loadTrack(url: String, musicPlayerId: String, autoPlay: Boolean): Result<PlaybackError, Duration> {
    val uri = url
    val playerId = musicPlayerId
    val playImmediately = autoPlay
    // Releases the earlier player and fails its pending load before the new player takes its place
    // in playerState.
    stop()

    return withContext(dispatchers.default) {
      // Completes once, on the first STATE_READY (success with the track length) or an error
      // before it or a stop() before it (failure). Playback starts only after success and only
      // when playImmediately is set.
      suspendCoroutine<Result<PlaybackError, Duration>> { continuation ->
        pendingLoad = continuation
        try {
          val player = ExoPlayer.Builder(context)
            .configureLoadControl()
            .build()
            .apply {
              // Published before any callback fires, so the state flow moves from NoPlayer to
              // BufferingBeforeFirstPlay right away.
              playerState.value = PlayerAndId(this, playerId)
              // Scoped to this player's listener. A repeated callback with the same state, such as
              // BUFFERING twice, acts only once.
              var lastState: Int? = null
              val listener = object : Player.Listener {
                override fun onPlaybackStateChanged(state: Int) {
                  if (lastState == null || lastState != state) {
                    // Qualified because the apply receiver, the ExoPlayer, has its own
                    // playbackState property that would otherwise be picked.
                    this@ExoPlayerMusicPlayer.playbackState.value = state
                    when (state) {
                      Player.STATE_BUFFERING -> isBuffering.value = true
                      Player.STATE_READY -> {
                        isBuffering.value = false
                        // Only the first ready of a load completes it. A later READY after
                        // rebuffering just clears isBuffering.
                        if (!playRequested.value) {
                          playRequested.value = true
                          // Here duration resolves through the apply receiver to the ExoPlayer's
                          // length in milliseconds, so 215000 becomes 3m 35s.
                          val durationMs = duration.toDuration(DurationUnit.MILLISECONDS)
                          this@ExoPlayerMusicPlayer.duration.value = durationMs
                          continuation.resumeSafely(Success(durationMs))
                        }
                      }
                      Player.STATE_ENDED -> {
                        // Turns off playWhenReady and abandons focus. The state flow then reports
                        // Finished.
                        this@ExoPlayerMusicPlayer.pause()
                        isBuffering.value = false
                      }
                    }
                  }
                  lastState = state
                }

                override fun onPlayerError(error: PlaybackException) {
                  val mediaError = error.toPlaybackError()
                  // Errors before the first ready fail the suspended load. Later errors are
                  // emitted from a new coroutine because emit may suspend and this callback
                  // cannot.
                  if (!playRequested.value) {
                    continuation.resumeSafely(Failure(mediaError))
                  } else {
                    scope.launch { errors.emit(mediaError) }
                  }
                }

                override fun onIsPlayingChanged(isPlaying: Boolean) {
                  focusLost.value = isPlaying
                }
              }

              addListener(listener)
              setMediaSource(createMediaSource(uri))
              prepare()
              // Publishes the playback position about every 100 ms while this player plays, until
              // it is stopped or replaced by another load (focusLost holds isPlaying)
              scope.launch(dispatchers.io) {
                // Compares the ExoPlayer references themselves, not PlayerAndId equality.
                while (playerState.value?.mediaPlayer === this@apply) {
                  // The position is read on the main dispatcher. With the 100 ms delay, that gives
                  // about ten updates a second while playing and none otherwise.
                  if (focusLost.value == true) withContext(dispatchers.main) {
                    // Re-read after the thread switch because stop() may have cleared playerState
                    // in between.
                    val currentPlayer = playerState.value?.mediaPlayer
                    if (currentPlayer != null) {
                      progress.value = currentPlayer.currentPosition.toDuration(DurationUnit.MILLISECONDS)
                    }
                  }
                  delay(100)
                }
              }
            }
        } catch (e: Throwable) {
          // Builder or media source failures fail the load. If the failure came from
          // setMediaSource, the player is already in playerState.
          Logger2.e(e)
          continuation.resumeSafely(Failure(e.toPlaybackError()))
        }
      }.onSuccess { if (playImmediately) resume() }
    }
  }

  /**
   * Keeps the player and its position and only clears playWhenReady. The isPlaying mirror then
   * follows through the listener.
   */
  override fun pause() {
    playerState.value?.mediaPlayer?.playWhenReady = false
    audioManager?.abandonAudioFocusRequest(
      AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
        .build()
    )
  }

  /**
   * Playback starts once the player is ready. When no player is loaded, only focus is requested.
   */
  override fun resume() {
    playerState.value?.mediaPlayer?.playWhenReady = true
    audioManager?.requestAudioFocus(
      AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
        .build()
    )
  }

  /**
   * Seeks the current player to the start and plays it again with focus requested. Without a
   * player it does nothing.
   */
  override fun release() {
    playerState.value?.apply {
      mediaPlayer.seekTo(0)
      mediaPlayer.playWhenReady = true
      audioManager?.requestAudioFocus(
        AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
          .build()
      )
    }
  }

  /**
   * playerState is cleared before release, which ends the poller and moves the state flow to
   * NoPlayer. The pending load is then failed, and the flags are reset so the next load starts
   * from BufferingBeforeFirstPlay.
   */
  override fun stop() {
    focusLost.value = null
    val current = playerState.value
    playerState.value = null
    current?.apply {
      mediaPlayer.stop()
      mediaPlayer.release()
    }
    // Cleared before resuming, so a later stop() does not resume the same continuation again.
    val pending = pendingLoad
    pendingLoad = null
    pending?.resumeSafely(Failure(IllegalStateException("Player stopped before ready").toPlaybackError()))
    isBuffering.value = false
    playbackState.value = null
    playRequested.value = false
    audioManager?.abandonAudioFocusRequest(
      AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
        .build()
    )
  }

  private class FocusLostFlow(private val source: Flow<Boolean?>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
      source
        .collect { collector.emit(it ?: false) }
    }
  }

  /**
   * Ended wins first, then an unfinished first load, then the isPlaying value. For example, a
   * present player with requested true and isPlaying null gives NoPlayer.
   */
  private class PlaybackStateFlow(
    private val source: Flow<Tuple4<PlayerAndId?, Boolean, Boolean?, Boolean>>
  ) : Flow<MusicPlayerState> {
    override suspend fun collect(collector: FlowCollector<MusicPlayerState>) {
      source
        .collect { (playerTuple, playRequested, isPlaying, isEnded) ->

          val state =
            if (playerTuple == null) {
              MusicPlayerState.NoPlayer
            } else {
              val playerId = playerTuple.playerId
              when {
                isEnded -> MusicPlayerState.Finished(playerId)
                !playRequested -> MusicPlayerState.BufferingBeforeFirstPlay(playerId)
                isPlaying == true -> MusicPlayerState.Playing(playerId)
                isPlaying == false -> MusicPlayerState.Paused(playerId)
                else -> MusicPlayerState.NoPlayer
              }
            }
          collector.emit(state)
        }
    }
  }

  /**
   * Null, as after stop(), counts as not ended.
   */
  private class EndedStateFlow(
    private val source: Flow<Int?>
  ) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
      source
        .collect { collector.emit(it == Player.STATE_ENDED) }
    }
  }

  private class MediaIdFlow(
    private val source: Flow<MusicPlayerState>
  ) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
      source
        .collect { collector.emit(it.musicPlayerId) }
    }
  }
}
