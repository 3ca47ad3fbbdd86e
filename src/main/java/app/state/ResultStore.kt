package app.state

import auth.signin.AuthProvider as CacheKey
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import state.AuthState as CacheState
import state.ProviderState as ApiResult

class ResultStore {
    val state: MutableStateFlow<CacheState> = MutableStateFlow(CacheState.Idle)

    val results: StateFlow<CacheState> = state.asStateFlow()

    fun put(
        key: CacheKey,
        results: ApiResult,
    ) {
        val data = key to results
        // Any state other than WaitingForCodes is replaced by a one-entry map. On WaitingForCodes, a repeated key
        // replaces its earlier result. update reruns the lambda if another writer changes the
        // state first.
        state.update { current ->
            when (current) {
                is CacheState.WaitingForCodes -> CacheState.WaitingForCodes(
                    providers = current.providers + data
                )
                else -> CacheState.WaitingForCodes(
                    providers = mapOf(data)
                )
            }
        }
    }
}
