/*
 * Re-emits the loosefest field of every FeatureFlags value from the source as a Boolean? stream,
 * without filtering.
 */
package app.profile.domain

import app.settings2.FeatureFlags
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LooseFestFlow(
    private val source: Flow<FeatureFlags>,
) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        source.collect { collector.emit(it.loosefest) }
    }
}
