/*
 * Maps each FeatureFlags value from the source flow to its v1 field, emitting once per upstream
 * value.
 */
package app.discoverability.flow

import app.settings2.FeatureFlags
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BonusEvraroFlagFlow(
    private val sourceFlow: Flow<FeatureFlags>
): Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        return sourceFlow.collect {
            collector.emit(it.v1)
        }
    }
}
