/*
 * Projects each FeatureFlags value from the upstream onto its whistler field. It emits one boolean
 * per upstream value, in order.
 */
package app.camera.post

import app.settings2.FeatureFlags
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CameraPostFlagFlow(
    private val upstream: Flow<FeatureFlags>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            CameraPostFlagCollector(
                collector,
            ),
        )
    }

    private class CameraPostFlagCollector(
        private val downstream: FlowCollector<Boolean>,
    ) : FlowCollector<FeatureFlags> {
        override suspend fun emit(value: FeatureFlags) {
            // Equal consecutive values are not filtered here, so repeats reach the downstream
            // collector.
            downstream.emit(value.whistler)
        }
    }
}
