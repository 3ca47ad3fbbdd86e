package app.state

import keys.CacheKey
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import results.ApiResult
import results.CacheState

class ResultStore {
    val state: MutableStateFlow<CacheState> = MutableStateFlow(CacheState.Initial)

    val results: StateFlow<CacheState> = state.asStateFlow()

    fun put(
        key: CacheKey,
        results: ApiResult,
    ) {
        val data = key to results
        // Any state other than Loaded is replaced by a one-entry map. On Loaded, a repeated key
        // replaces its earlier result. update reruns the lambda if another writer changes the
        // state first.
        state.update { current ->
            when (current) {
                is CacheState.Loaded -> CacheState.Loaded(
                    results = current.results + data
                )
                else -> CacheState.Loaded(
                    results = mapOf(data)
                )
            }
        }
    }
}
