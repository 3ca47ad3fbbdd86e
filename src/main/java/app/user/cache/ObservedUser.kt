/*
 * Exposes a single key of the shared user map as a flow, emitting that key's user or null when it
 * is absent.
 */
package app.user.cache

import app.entities.BasicUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class ObservedUser(
    private val upstream: MutableStateFlow<Map<String, BasicUser>>,
    private val key: String
) : Flow<BasicUser?> {

    override suspend fun collect(collector: FlowCollector<BasicUser?>) {
        upstream.collect {
            // Any change to the map emits, so an unchanged user can repeat.
            collector.emit(it[key])
        }
    }
}
