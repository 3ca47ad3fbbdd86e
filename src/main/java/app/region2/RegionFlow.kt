/*
 * Adapts a StateFlow of nullable Regions into a non-null Flow by wrapping each collector so that a
 * null upstream value arrives as a new Regions.
 */
package app.region2

import app.region4.Regions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class RegionFlow(private val upstream: StateFlow<Regions?>) : Flow<Regions> {
    override suspend fun collect(collector: FlowCollector<Regions>) {
        // Collection does not finish on its own, since a StateFlow never completes; it ends when
        // the collector's coroutine is cancelled.
        upstream.collect(RegionCollector(collector))
    }

    // Emits an empty region while nothing is stored yet.
    private class RegionCollector(private val downstream: FlowCollector<Regions>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            downstream.emit(value as Regions? ?: Regions())
        }
    }
}
