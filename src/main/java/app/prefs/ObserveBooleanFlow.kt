/*
 * Turns a stream of nullable boolean maps into a stream of one flag's value. collect wraps the
 * downstream collector in Collector, which looks up the key in each map and emits false when it is
 * absent.
 */
package app.prefs

import keys.PreferenceKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Implements: map { map -> map[key.key] ?: false }
 */
class ObserveBooleanFlow(
    private val upstream: Flow<Map<String, Boolean>?>,
    private val key: PreferenceKey
) : Flow<Boolean> {

    private class Collector(
        private val downstream: FlowCollector<Boolean>,
        private val key: PreferenceKey
    ) : FlowCollector<Map<String, Boolean>?> {

        override suspend fun emit(value: Map<String, Boolean>?) {
            // For example, a null map, or a map that lacks key.key, emits false.
            val result = value?.get(key.key) ?: false
            downstream.emit(result)
        }
    }

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(Collector(collector, key))
    }
}
