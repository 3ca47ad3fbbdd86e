/*
 * Closed set of playback failures, each a Throwable that keeps the underlying throwable in error
 * for exhaustive matching.
 */
package app.music.exoplayer

import androidx.media3.common.PlaybackException as PlayerException

sealed class PlaybackError : Throwable() {

    data class NetworkError(val error: Throwable) : PlaybackError()

    data class UnreachableException(val error: PlayerException) : PlaybackError()

    data class PlayerError(val error: Throwable) : PlaybackError()
}
