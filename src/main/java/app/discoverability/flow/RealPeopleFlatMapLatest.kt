package app.discoverability.flow

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class RealPeopleFlatMapLatest(
    val holder: RealPeopleDiscoverabilityFlow
) {
    // The upstream value is ignored; false is always emitted.
    suspend operator fun invoke(collector: FlowCollector<Boolean>, value: Boolean) {
        // One emission, then return, so a later upstream value cancels nothing.
        collector.emitAll(flowOf(false))
    }
}
