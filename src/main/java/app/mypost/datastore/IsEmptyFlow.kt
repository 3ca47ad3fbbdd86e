package app.mypost.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * For each upstream value, emits whether its a() result is empty.
 */
class IsEmptyFlow(private val upstream: Flow<y4.d_2>) :
    Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(IsEmptyCollector(collector))
    }
}
