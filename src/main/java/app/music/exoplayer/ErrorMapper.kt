/*
 * Sorts any throwable into a PlaybackError, splitting player exceptions on an HTTP status cause
 * and everything else on message text.
 */
package app.music.exoplayer

import androidx.media3.common.PlaybackException as PlayerException
import androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException as BadStatusException

/**
 * Map errors.
 */
fun Throwable.toPlaybackError(): PlaybackError = when (val t = this) {
    is PlayerException -> {
        val exception = t.cause as? BadStatusException

        // For example, a 404 cause maps here, while a missing or non-HTTP cause falls through to
        // NetworkError.
        if (exception != null && exception.responseCode >= 400) {
            PlaybackError.UnreachableException(t)
        } else {
            PlaybackError.NetworkError(t)
        }
    }
    else -> {
        val message = t.message

        // The match ignores case, and a null message yields a PlayerError.
        if (message?.contains("unable to connect", ignoreCase = true) == true) {
            PlaybackError.NetworkError(t)
        } else {
            PlaybackError.PlayerError(t)
        }
    }
}
