/*
 * Maps each FeatureFlags value from upstream to its simpleSession flag. Each collect starts a new
 * collection of upstream, and equal values are emitted again rather than dropped.
 */
package camera.timer

import app.settings2.FeatureFlags
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TimerStateFlow(
    val upstream: Flow<FeatureFlags>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(TimerStateCollector(collector))
    }
}

private class TimerStateCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<FeatureFlags> {
    override suspend fun emit(value: FeatureFlags) =
        collector.emit(value.simpleSession)
}
