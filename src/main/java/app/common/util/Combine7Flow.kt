/*
 * Combines seven flows into one Tuple7 flow that re-emits on any source's new value, once every
 * source has emitted.
 */
package app.common.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

internal class Combine7Flow<T1, T2, T3, T4, T5, T6, T7>(private vararg val flows: Flow<*>) : Flow<Tuple7<T1, T2, T3, T4, T5, T6, T7>> {
    override suspend fun collect(collector: FlowCollector<Tuple7<T1, T2, T3, T4, T5, T6, T7>>) {
        // Slot i holds the latest value of the i-th flow passed in.
        combine(*flows) { Tuple7(it[0] as T1, it[1] as T2, it[2] as T3, it[3] as T4, it[4] as T5, it[5] as T6, it[6] as T7) }.collect(collector)
    }
}
