/*
 * Suspend body that wraps the chosen MusicVisibility in an OnMusicVisibilitySelected event and
 * hands it to onResult.
 */
package app.camera.picture

import app.entities.MusicVisibility
import app.events.MusicEvent
import app.events.OnMusicVisibilitySelected
import kotlinx.coroutines.CoroutineScope

internal class SendOptionsCoroutine(
    private val onResult: (MusicEvent) -> Unit,
    private val request: MusicVisibility,
    private val onDone: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val selectedEvent = OnMusicVisibilitySelected(request)
        onResult.invoke(selectedEvent)
        // onDone runs only after onResult returns; if onResult throws, onDone is skipped.
        onDone.invoke()
    }
}
