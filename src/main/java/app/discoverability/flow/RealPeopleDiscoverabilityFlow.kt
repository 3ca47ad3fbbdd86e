/*
 * Exposes the settings repository's FeatureFlags stream as a Boolean stream of each value's v1
 * field, implemented as a hand-written cold Flow whose forwarding collector does the mapping
 * instead of the map operator.
 */
package app.discoverability.flow

import app.settings.repository.SettingsRepository
import app.settings2.FeatureFlags
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RealPeopleDiscoverabilityFlow(
    val repository: SettingsRepository
) {
    /**
     * getPreferences is called once, when the holder is constructed; every later collect of
     * mappedFlow collects that same upstream Flow again.
     */
    val mappedFlow = RealPeopleMapper(repository.getPreferences())

    class RealPeopleMapper(val upstream: Flow<FeatureFlags>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(RealPeopleFilter(collector))
        }

        class RealPeopleFilter(
            val collector: FlowCollector<Boolean>
        ) : FlowCollector<FeatureFlags> {
            override suspend fun emit(value: FeatureFlags) {
                // Each FeatureFlags value produces exactly one Boolean, in upstream order.
                collector.emit(value.v1)
            }
        }
    }
}
