/*
 * Combines six flows into one Tuple6 flow that emits whenever any source emits, once each source
 * has emitted at least once.
 */
package app.common.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

internal class Combine6Flow<T1, T2, T3, T4, T5, T6>(private vararg val flows: Flow<*>) : Flow<Tuple6<T1, T2, T3, T4, T5, T6>> {
    override suspend fun collect(collector: FlowCollector<Tuple6<T1, T2, T3, T4, T5, T6>>) {
        // Needs six flows, passed in T1..T6 order.
        combine(*flows) { Tuple6(it[0] as T1, it[1] as T2, it[2] as T3, it[3] as T4, it[4] as T5, it[5] as T6) }.collect(collector)
    }
}
