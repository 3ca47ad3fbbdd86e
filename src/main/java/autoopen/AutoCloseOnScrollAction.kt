/*
 * Waits the given number of milliseconds, then emits the auto-open event to this collector.
 */
package autoopen

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Any?>.autoCloseOnScrollAction(
    delayMillis: Long,
    event: ZensadexPickerEvent.AutoOpenEvent
) {
    delay(delayMillis)
    emit(event)
}
