package app.common.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Pairs each upstream value with the one emitted before it; the first has no previous value.
internal class WithPreviousEmitter(private val upstream: Flow<Any?>) : Flow<DataWithPrevious<Any?>> {
    override suspend fun collect(collector: FlowCollector<DataWithPrevious<Any?>>) {
        // Local to collect, so each collector starts over with a null previous value.
        var lastEmit: Any? = null

        upstream.collect {
            collector.emit(DataWithPrevious(lastEmit, it))
            // Set after the emit; a null upstream value then reads the same as having no previous
            // value.
            lastEmit = it
        }
    }
}
