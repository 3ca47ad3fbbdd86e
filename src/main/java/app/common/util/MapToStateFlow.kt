/*
 * Wraps upstream so each collector receives transform applied to every value, one at a time, in
 * upstream order.
 */
package app.common.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MapToStateFlow(
    private val upstream: Flow<Any?>,
    private val transform: (any: Any?) -> Any?,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { collector.emit(transform(it)) }
    }
}
