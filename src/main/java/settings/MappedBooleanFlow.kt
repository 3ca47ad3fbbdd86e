/*
 * Exposes a nullable boolean StateFlow as a Flow<Boolean> with null read as false. Each collect
 * wraps the caller's collector and subscribes upstream, and like any StateFlow collection it runs
 * until cancelled.
 */
package settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class MappedBooleanFlow(private val upstream: StateFlow<Boolean?>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(MappingCollector(collector))
    }

    // Forwards each upstream value, emitting false where no value is set.
    private class MappingCollector(private val downstream: FlowCollector<Boolean>) :
        FlowCollector<Boolean?> {
        override suspend fun emit(value: Boolean?) {
            downstream.emit(value ?: false)
        }
    }
}
