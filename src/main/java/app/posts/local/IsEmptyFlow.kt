package app.posts.local

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import y4.KeyValueSnapshot

/**
 * Emits true for each upstream snapshot with no entries. It re-emits on every snapshot, even when
 * the result is unchanged.
 */
internal class IsEmptyFlow(
    private val upstream: Flow<KeyValueSnapshot>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(object : FlowCollector<KeyValueSnapshot> {
            override suspend fun emit(value: KeyValueSnapshot) {
                collector.emit(value.entries().isEmpty())
            }
        })
    }
}
