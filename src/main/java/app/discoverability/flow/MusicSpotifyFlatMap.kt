/*
 * Innermost stage, choosing between a single null and the live login-state mapping over
 * authRepository.getState().
 */
package app.discoverability.flow

import app.discoverability.model.AppState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class MusicSpotifyFlatMap(
    val deps: DiscoverabilityDependencies,
    val enabled: Boolean
) {
    /**
     * The test is inverted compared with the earlier stages: true yields null, and only false
     * subscribes to login state.
     */
    suspend operator fun invoke(collector: FlowCollector<AppState?>, value: Boolean) {
        collector.emitAll(
            if (value) flowOf(null)
            else SpotifyLoginFlow(deps.authRepository.getState(), enabled)
        )
    }
}
