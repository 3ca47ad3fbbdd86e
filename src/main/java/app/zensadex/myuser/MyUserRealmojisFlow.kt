/*
 * Cold flow that maps each User from the upstream flow to its realMojis map; every collect call
 * subscribes to the upstream anew and forwards one map per user, much like upstream.map {
 * it.realMojis }.
 */
package app.zensadex.myuser

import app.entities.ReactionType
import evraro.app.entities.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MyUserRealmojisFlow(private val upstream: Flow<User>) : Flow<Map<ReactionType, String>> {
    override suspend fun collect(collector: FlowCollector<Map<ReactionType, String>>) {
        upstream.collect(MyUserRealmojisMapCollector(collector))
    }

    private class MyUserRealmojisMapCollector(
        private val downstream: FlowCollector<Map<ReactionType, String>>,
    ) : FlowCollector<User> {
        override suspend fun emit(value: User) {
            downstream.emit(value.realMojis)
        }
    }
}
