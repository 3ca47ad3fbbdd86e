/*
 * Combines eight flows into a Tuple8 flow that emits nothing until each source has produced a
 * value.
 */
package app.common.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

internal class Combine8Flow<T1, T2, T3, T4, T5, T6, T7, T8>(private vararg val flows: Flow<*>) : Flow<Tuple8<T1, T2, T3, T4, T5, T6, T7, T8>> {
    override suspend fun collect(collector: FlowCollector<Tuple8<T1, T2, T3, T4, T5, T6, T7, T8>>) {
        // it[i] is the latest value of the i-th constructor flow.
        combine(*flows) { Tuple8(it[0] as T1, it[1] as T2, it[2] as T3, it[3] as T4, it[4] as T5, it[5] as T6, it[6] as T7, it[7] as T8) }.collect(collector)
    }
}
