/*
 * When invoked with a LocationAccuracy, it sends OnShareLocationSelected to onAction at once, then
 * launches a coroutine in scope that calls onDismiss 300 ms later.
 */
package app.camera.picture

import app.entities.LocationAccuracy
import app.events.MusicEvent
import app.events.OnShareLocationSelected
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SecondaryClickHandler(
    private val onDismiss: () -> Unit,
    private val onAction: (event: MusicEvent) -> Unit,
    private val scope: CoroutineScope,
) : (LocationAccuracy) -> Unit {

    override fun invoke(locationAccuracy: LocationAccuracy) {
        OnShareLocationSelected(locationAccuracy)
            .let(onAction)

        // Invoke returns without waiting for the dismiss, and cancelling scope within those 300 ms
        // skips onDismiss.
        scope.launch {
            delay(300L)
            onDismiss()
        }
    }
}
