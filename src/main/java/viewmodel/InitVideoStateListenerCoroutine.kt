/*
 * Turns changes in the view model's event flow into player-state analytics events, dropping
 * consecutive equal events through distinctUntilChanged.
 */
package viewmodel

import app.analytics.events.AnalyticsEvent
import evraro.app.design.PlaybackState
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

internal suspend fun VideosMemoriesViewModel.initVideoStateListenerCoroutine() {
    // mapLatest cancels a pending delay when a newer event arrives, so a first-state event
    // replaced within three seconds is never tracked.
    eventFlow.mapLatest {
        val state = it?.playerState
        // The first playback state is held for three seconds before it is passed on.
        if (state == PlaybackState.entries[0]) {
            delay(3.seconds)
        }
        it
    }.distinctUntilChanged().collect {
        // A null event is tracked with 0.
        val videoPlayer = it?.media ?: 0
        analytics.track(
            event = AnalyticsEvent.Video.PlayerStateChanged(videoPlayer)
        )
    }
}
