/*
 * Turns a Preferences stream into booleans, emitting one value per upstream snapshot: true when
 * the snapshot has no entries, false otherwise.
 */
package app.posts.local

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

internal class IsEmptyFlow(
    private val upstream: Flow<Preferences>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(object : FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                collector.emit(value.asMap().isEmpty())
            }
        })
    }
}
