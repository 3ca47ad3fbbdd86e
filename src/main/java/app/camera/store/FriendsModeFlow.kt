/*
 * Turns a flow of nullable stored strings into a flow of Audience. collect wraps the downstream
 * collector in FriendsModeCollector, which converts each upstream value and passes it on.
 */
package app.camera.store

import app.data.repository.Repository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.entities.Audience

internal class FriendsModeFlow(
    private val upstream: Flow<String?>
) : Flow<Audience> {

    override suspend fun collect(collector: FlowCollector<Audience>) {
        upstream.collect(FriendsModeCollector(collector))
    }

    internal class FriendsModeCollector(
        private val downstream: FlowCollector<Audience>
    ) : FlowCollector<String?> {

        override suspend fun emit(value: String?) {
            // Null yields Friends, while an unknown name makes valueOf throw
            // IllegalArgumentException.
            val friendsMode = value?.let { Audience.valueOf(it) } ?: run {
                Repository.startValue
                Audience.Friends
            }
            downstream.emit(friendsMode)
        }
    }
}
