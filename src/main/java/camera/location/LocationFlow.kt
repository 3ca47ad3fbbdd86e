/*
 * Reduces a params flow to a tick stream: collecting it starts a fresh upstream collection and
 * wraps the downstream collector.
 */
package camera.location

import state.LocationParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits Unit for every value of the upstream flow.
internal class LocationFlow(private val upstream: Flow<LocationParams>) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(FilterCollector(collector))
    }

    /**
     * Each value received here becomes exactly one Unit emission downstream.
     */
    private class FilterCollector<T>(private val collector: FlowCollector<Unit>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            val locationParams = value as LocationParams
            collector.emit(Unit)
        }
    }

}
