/*
 * Turns a stream of settings feature flags into booleans that are true only when both the emitted
 * birthday flag and the birthdayEnabled flag from the Flags alias are set.
 */
package app.settings.flow

import app.flags.FeatureFlags as Flags
import app.settings2.FeatureFlags
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BirthdayFeatureFlow(private val upstream: Flow<FeatureFlags>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call wraps its own collector, so no state is shared between collections.
        upstream.collect(BirthdayFeatureCollector(collector))
    }

    private class BirthdayFeatureCollector(
        private val downstream: FlowCollector<Boolean>,
    ) : FlowCollector<FeatureFlags> {
        override suspend fun emit(value: FeatureFlags) {
            downstream.emit(value.birthday && Flags.birthdayEnabled)
        }
    }
}
