package player

import androidx.media3.exoplayer.ExoPlayer

/** The player the video views drive. */
typealias PlayerController = ExoPlayer

/** Moving the time bar's thumb holds playback; the play button starts it again. */
fun PlayerController.onScrub() {
    if (isPlaying) pause()
}
