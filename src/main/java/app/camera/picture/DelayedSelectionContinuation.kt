/*
 * Calls onDelayed, suspends for 300 ms, then wraps the selected provider in
 * OnMusicServiceRequireLogin and hands it to onResult.
 */
package app.camera.picture

import app.events.MusicEvent
import app.music.model.MusicProvider
import kotlinx.coroutines.delay

suspend fun requireMusicLoginAfterDelay(
    onDelayed: () -> Unit,
    onResult: (MusicEvent) -> Unit,
    selected: MusicProvider
) {
    onDelayed()
    // If the calling coroutine is cancelled during this wait, onResult is never called.
    delay(300)
    selected
        .let(MusicEvent::OnMusicServiceRequireLogin)
        .let(onResult)
}
