/*
 * Turns a flow of FeatureFlags into a flow of their simpleSession values. Collecting the outer
 * flow collects the upstream through a collector that forwards that one field for each emission.
 */
package app.camera.post

import app.settings2.FeatureFlags
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanMappedCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<FeatureFlags> {
    override suspend fun emit(value: FeatureFlags) {
        collector.emit(value.simpleSession)
    }
}

class BooleanMappedFlow(
    private val upstream: Flow<FeatureFlags>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) =
        upstream.collect(BooleanMappedCollector(collector))
}
