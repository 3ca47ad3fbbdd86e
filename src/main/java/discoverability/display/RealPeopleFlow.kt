/*
 * Turns a boolean flow into a flow of idle events: each true becomes the Idle event and each false
 * becomes null, forwarded by a nested collector.
 */
package discoverability.display

import app.bonus.DiscoverabilityEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RealPeopleFlow(
    private val upstream: Flow<Boolean>
) : Flow<DiscoverabilityEvent.Idle?> {

    override suspend fun collect(collector: FlowCollector<DiscoverabilityEvent.Idle?>) {
        upstream.collect(RealPeopleCollector(collector))
    }

    class RealPeopleCollector(
        private val downstream: FlowCollector<DiscoverabilityEvent.Idle?>
    ) : FlowCollector<Boolean> {

        override suspend fun emit(value: Boolean) {
            downstream.emit(if (value) DiscoverabilityEvent.Idle else null)
        }

    }

}
