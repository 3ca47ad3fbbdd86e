package app.music4

import app.settings2.FeatureFlags
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/*
This Flow transforms Flow<FeatureFlags> into Flow<Boolean> by emitting the music flag value
from each FeatureFlags object. It collects from the upstream FeatureFlags flow and emits
only whether the music feature is enabled.
*/
class MusicEnabledFlow(
    private val upstream: Flow<FeatureFlags>,
) : Flow<Boolean> {
    /**
     * Each collect subscribes to upstream anew and emits value.music for every item, in order;
     * equal consecutive values are not filtered.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(MusicEnabledEmitter(collector))
    }

    private class MusicEnabledEmitter(
        private val collector: FlowCollector<Boolean>,
    ) : FlowCollector<FeatureFlags> {
        override suspend fun emit(value: FeatureFlags) {
            collector.emit(value.music)
        }
    }
}
