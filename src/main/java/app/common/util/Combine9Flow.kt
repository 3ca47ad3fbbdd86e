/*
 * Combines nine flows into a Tuple9 flow that emits the latest value of every source each time any
 * one of them emits.
 */
package app.common.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

internal class Combine9Flow<T1, T2, T3, T4, T5, T6, T7, T8, T9>(private vararg val flows: Flow<*>) : Flow<Tuple9<T1, T2, T3, T4, T5, T6, T7, T8, T9>> {
    override suspend fun collect(collector: FlowCollector<Tuple9<T1, T2, T3, T4, T5, T6, T7, T8, T9>>) {
        // Flows must be passed in T1..T9 order.
        combine(*flows) { Tuple9(it[0] as T1, it[1] as T2, it[2] as T3, it[3] as T4, it[4] as T5, it[5] as T6, it[6] as T7, it[7] as T8, it[8] as T9) }.collect(collector)
    }
}
