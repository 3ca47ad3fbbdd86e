/*
 * Wraps an upstream flow of flag-and-posts pairs so that collecting it runs the upstream through a
 * filtering collector, which forwards only some pairs and drops the rest without signalling.
 */
package app.camera.post

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.entities.UserPosts

class AvailableFriendsPostCollector(
    private val collector: FlowCollector<Pair<Boolean, List<UserPosts>>>,
) : FlowCollector<Pair<Boolean, List<UserPosts>>> {
    override suspend fun emit(value: Pair<Boolean, List<UserPosts>>) {
        val hasExpiredPosts = value.first

        // For example, (true, emptyList()) and (false, [a]) are both dropped; only (true, [a])
        // reaches the downstream collector.
        if (hasExpiredPosts && value.second.isNotEmpty()) {
            collector.emit(value)
        }
    }
}

class AvailableFriendsPostFlow(
    private val upstream: Flow<Pair<Boolean, List<UserPosts>>>,
) : Flow<Pair<Boolean, List<UserPosts>>> {
    override suspend fun collect(collector: FlowCollector<Pair<Boolean, List<UserPosts>>>) =
        upstream.collect(AvailableFriendsPostCollector(collector))
}
