/*
 * Turns an upstream flow of nullable display values into a flow of nullable bonus events,
 * collecting upstream through a private collector that converts and forwards each item in order.
 */
package discoverability.display

import app.bonus.DiscoverabilityEvent
import app.bonus.DisplayBonusEvraroDiscoverability
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BonusEvraRoFlow(
    private val upstream: Flow<DisplayBonusEvraroDiscoverability?>
) : Flow<DiscoverabilityEvent.Bonus?> {

    override suspend fun collect(collector: FlowCollector<DiscoverabilityEvent.Bonus?>) {
        upstream.collect(
            BonusEvraRoCollector(collector)
        )
    }

    private class BonusEvraRoCollector(
        private val downstream: FlowCollector<DiscoverabilityEvent.Bonus?>
    ) : FlowCollector<DisplayBonusEvraroDiscoverability?> {

        override suspend fun emit(value: DisplayBonusEvraroDiscoverability?) {
            // A null upstream value is forwarded as null; otherwise only its remaining field is
            // carried into the event.
            downstream.emit(value?.let { DiscoverabilityEvent.Bonus(it.remaining) })
        }

    }

}
