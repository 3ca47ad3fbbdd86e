/*
 * Launches a Screenshot block in the held scope for each MusicProvider received, passing the
 * cancel and result callbacks along.
 */
package app.camera.picture

import app.events.MusicEvent
import app.music.model.MusicProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Launches the Screenshot coroutine for the received value.
internal class SendResultHandler(
    private val onCancel: () -> Unit,
    private val onResult: (MusicEvent) -> Unit,
    private val scope: CoroutineScope
) : (MusicProvider) -> Unit {
    override fun invoke(currentScope: MusicProvider) {
        // The parameter named currentScope is the MusicProvider; scope is the CoroutineScope the
        // block launches in.
        scope.launch(
            block = Screenshot(
                onCancel,
                onResult,
                currentScope
            )
        )
    }
}
