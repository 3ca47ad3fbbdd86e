/*
 * Outer stage of a nested chain of transformLatest steps: a false input emits a single null, while
 * true switches to a MusicEnabledFlow built from the preferences flow and forwards its values into
 * MusicLoggedInFlatMap.
 */
package app.discoverability.flow

import app.discoverability.model.AppState
import app.music4.MusicEnabledFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

class MusicDiscoverabilityFlatMapLatest(
    val deps: DiscoverabilityDependencies,
    val enabled: Boolean
) {
    /**
     * Run under transformLatest, this emitAll is cancelled and restarted on each new upstream
     * value, so only the latest inner flow keeps emitting.
     */
    suspend operator fun invoke(collector: FlowCollector<AppState?>, value: Boolean) {
        collector.emitAll(
            if (!value) flowOf(null)
            else MusicEnabledFlow(deps.timelineRepository.settingsRepository.getPreferences()).transformLatest(MusicLoggedInFlatMap(deps, enabled)::invoke)
        )
    }
}
