/*
 * Adapts a shared Unit flow into close events: each upstream emission is turned, in order, into a
 * new AutoCloseEvent with a fixed scroll cause and passed to the collector.
 */
package autoopen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

class ScrollCloseFlow(upstream: SharedFlow<Unit>) :
    Flow<ZensadexPickerEvent.AutoCloseEvent> {
    private val upstream: Flow<Unit> = upstream

    override suspend fun collect(collector: FlowCollector<ZensadexPickerEvent.AutoCloseEvent>) {
        upstream.collect {
            val event = ZensadexPickerEvent.AutoCloseEvent("scrolled during inactivity time")
            collector.emit(event)
        }
    }
}
