/*
 * Turns a MusicVisibility choice into a SendOptionsCoroutine launched on the held scope, so the
 * event and the onDone callback run inside that scope's coroutine rather than directly in the
 * caller.
 */
package app.camera.picture

import app.entities.MusicVisibility
import app.events.MusicEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Launches a SendOptionsCoroutine for the selected visibility.
internal class SendOptionsLauncher(
    private val onDone: () -> Unit,
    private val onResult: (MusicEvent) -> Unit,
    private val scope: CoroutineScope
) : (MusicVisibility) -> Unit {
    override fun invoke(musicFile: MusicVisibility) {
        // Each call starts its own coroutine, and the returned Job is not kept, so it can only be
        // cancelled through scope.
        scope.launch(
            block = SendOptionsCoroutine(
                onResult,
                musicFile,
                onDone
            )
        )
    }
}
