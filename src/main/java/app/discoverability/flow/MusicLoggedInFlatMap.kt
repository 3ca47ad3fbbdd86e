/*
 * Middle stage: false emits one null; true observes the Music toggle and, through transformLatest,
 * hands each toggle value to MusicSpotifyFlatMap, restarting it whenever the toggle changes.
 */
package app.discoverability.flow

import app.discoverability.model.AppState
import app.integrations.AppType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

class MusicLoggedInFlatMap(
    val deps: DiscoverabilityDependencies,
    val enabled: Boolean
) {
    /**
     * The enabled flag is not read here; it is carried unchanged down to SpotifyLoginFlow.
     */
    suspend operator fun invoke(collector: FlowCollector<AppState?>, value: Boolean) {
        collector.emitAll(
            if (!value) flowOf(null)
            else deps.musicRepository.observeToggle(AppType.Music).transformLatest(MusicSpotifyFlatMap(deps, enabled)::invoke)
        )
    }
}
