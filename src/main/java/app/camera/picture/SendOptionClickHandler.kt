/*
 * When invoked with an Audience, it sends OnPostVisibilitySelected to onAction at once, then
 * launches a coroutine in scope that calls onDismiss 300 ms later.
 */
package app.camera.picture

import app.entities.Audience
import app.events.MusicEvent
import app.events.OnPostVisibilitySelected
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SendOptionClickHandler(
    private val onDismiss: () -> Unit,
    private val onAction: (event: MusicEvent) -> Unit,
    private val scope: CoroutineScope,
) : (Audience) -> Unit {

    override fun invoke(audience: Audience) {
        OnPostVisibilitySelected(audience)
            .let(onAction)

        // Invoke returns without waiting, and cancelling scope within those 300 ms skips
        // onDismiss.
        scope.launch {
            delay(300L)
            onDismiss()
        }
    }
}
