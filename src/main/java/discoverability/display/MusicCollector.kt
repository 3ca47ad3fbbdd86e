/*
 * Wraps each incoming logging state in a music event for the downstream collector, passing null
 * through unchanged.
 */
package discoverability.display

import app.bonus.DiscoverabilityEvent
import app.bonus.LoggingState
import kotlinx.coroutines.flow.FlowCollector

class MusicCollector(
    private val downstream: FlowCollector<DiscoverabilityEvent?>
) : FlowCollector<LoggingState?> {

    override suspend fun emit(value: LoggingState?) {
        downstream.emit(value?.let { DiscoverabilityEvent.Music(it) })
    }

}
