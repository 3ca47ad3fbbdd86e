package app.common.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

// Emits the latest value itself when it is non-null, otherwise everything from the fallback flow.
internal class FlatMapLatestEmitter(private val transform: () -> Flow<Any?>) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    /**
     * transform() runs again for every null value, so each null starts a fresh fallback flow; null
     * itself is never emitted.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>, latest: Any?) = collector.emitAll(
        latest?.let { flowOf(it) } ?: transform()
    )
}
