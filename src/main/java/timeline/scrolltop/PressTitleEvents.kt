/*
 * Turns title presses and long presses into two separate shared flows, which the scroll-to-top
 * listeners collect.
 */
package timeline.scrolltop

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class PressTitleEvents(
    val coroutineScope: CoroutineScope,
) {
    /**
     * With no replay or buffer, a press emitted while nobody is collecting is dropped.
     */
    private val pressTitleSignals = MutableSharedFlow<Unit>()
    val pressTitles = pressTitleSignals.asSharedFlow()
    val events get() = pressTitles

    private val longPressTitleSignals = MutableSharedFlow<Unit>()
    val longPressTitles = longPressTitleSignals.asSharedFlow()

    fun pressTitle() {
        // Launching in the held scope lets synchronous click handlers fire events without
        // suspending.
        coroutineScope.launch {
            pressTitleSignals.emit(Unit)
        }
    }

    fun longPressTitle() {
        coroutineScope.launch {
            longPressTitleSignals.emit(Unit)
        }
    }
}
