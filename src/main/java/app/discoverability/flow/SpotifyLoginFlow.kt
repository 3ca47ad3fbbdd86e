/*
 * Converts an AuthState stream into nullable LoggingState values, imported under the alias
 * AppState. Collecting it collects the upstream through SpotifyLoginMapper, which maps each state
 * one to one: LoggedOut becomes NotLogged and Pending becomes CurrentlyLogging.
 */
package app.discoverability.flow

import app.bonus.LoggingState as AppState
import app.music.model.AuthState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SpotifyLoginFlow(
    val upstream: Flow<AuthState>,
    val enabled: Boolean
) : Flow<AppState?> {
    /**
     * Nothing is emitted until the upstream emits, and each collect starts a fresh upstream
     * collection.
     */
    override suspend fun collect(collector: FlowCollector<AppState?>) {
        upstream.collect(SpotifyLoginMapper(collector, enabled))
    }

    class SpotifyLoginMapper(
        val collector: FlowCollector<AppState?>,
        val enabled: Boolean
    ) : FlowCollector<AuthState> {
        /**
         * The when is used as a value, so it must cover every AuthState case; adding a new case
         * fails to compile until it is mapped here.
         */
        override suspend fun emit(value: AuthState) {
            collector.emit(
                when (value) {
                    // A logged-in state is only shown when enabled; otherwise null is emitted.
                    is AuthState.Logged -> if (enabled) AppState.Logged() else null
                    AuthState.LoggedOut -> AppState.NotLogged()
                    AuthState.Pending -> AppState.CurrentlyLogging()
                }
            )
        }
    }
}
