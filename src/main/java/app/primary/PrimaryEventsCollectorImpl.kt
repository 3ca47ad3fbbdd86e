/*
 * Turns primary events into updates on a shared PrimaryState. Press, release and lock calls write
 * its Compose states directly, but only while the interaction mode is AllInteractions; in any
 * other mode they do nothing. Clicks and double clicks are emitted as the current time in
 * milliseconds from coroutines launched on the given scope. Loading is flagged after a fixed
 * delay.
 */
package app.primary

import androidx.compose.runtime.MutableState
import app.interaction.InteractionMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PrimaryEventsCollectorImpl(
    private val interactionMode: MutableState<InteractionMode>,
    private val scope: CoroutineScope,
    private val primaryState: PrimaryState,
) : PrimaryEventsCollector {

    /**
     * Press turns on both the general interaction flag and the press flag, and release turns both
     * off again.
     */
    override fun onPrimaryPressed() {
        if (interactionMode.value == InteractionMode.AllInteractions) {
            primaryState.interactionsEnabled.value = true
            primaryState.primaryPressEnabled.value = true
        }
    }

    /**
     * Emitting into the shared flow suspends until every current collector has taken the value, so
     * it runs in a launched coroutine. If nothing is collecting, the double click is lost.
     */
    override fun onPrimaryDoubleClick() {
        scope.launch {
            primaryState.doubleClicks.emit(System.currentTimeMillis())
        }
    }

    override fun setPrimaryLocked(value: Boolean) {
        if (interactionMode.value == InteractionMode.AllInteractions) {
            primaryState.interactionsEnabled.value = value
        }
    }

    override fun onPrimaryClicked() {
        scope.launch {
            primaryState.primaryClicks.emit(System.currentTimeMillis())
        }
    }

    /**
     * primaryLoaded becomes true 400 ms after this call, not at once.
     */
    override fun onPrimaryLoaded() {
        scope.launch {
            delay(400L)
            primaryState.primaryLoaded.value = true
        }
    }

    override fun onPrimaryReleased() {
        if (interactionMode.value == InteractionMode.AllInteractions) {
            primaryState.interactionsEnabled.value = false
            primaryState.primaryPressEnabled.value = false
        }
    }

    override fun setSecondaryLocked(value: Boolean) {
        if (interactionMode.value == InteractionMode.AllInteractions) {
            primaryState.secondaryInteractionsEnabled.value = value
        }
    }
}
