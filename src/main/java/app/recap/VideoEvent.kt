/*
 * Closed set of events a video screen can send: three payload-free lifecycle signals, and data
 * classes carrying a video id, an Int media value, player state or share details.
 */
package app.recap

import evraro.app.design.PlaybackState
import kotlinx.datetime.Instant

/**
 * Being sealed, a when over these events can be exhaustive without an else branch.
 */
sealed interface VideoEvent {

    object OnStart : VideoEvent

    object OnStop : VideoEvent

    object OnRefresh : VideoEvent

    data class OnTapGenerateVideo(val videoId: String, val media: Int) : VideoEvent

    data class OnPlayerStateChanged(val playerState: PlaybackState, val media: Int) : VideoEvent

    data class OnRetryDownloadClicked(val videoId: String, val videoUrl: String) : VideoEvent

    data class OnDeleteVideo(val videoId: String, val generationEndDate: Instant?, val media: Int) : VideoEvent

    data class OnShareVideo(val memoryVideoShare: MemoryVideoShare) : VideoEvent
}
