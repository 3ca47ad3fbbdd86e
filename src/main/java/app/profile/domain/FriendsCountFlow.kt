/*
 * Turns each relationship feed emission into the size of its users list, one count per upstream
 * value.
 */
package app.profile.domain

import feed.RelationshipFeed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FriendsCountFlow(
    private val source: Flow<RelationshipFeed>,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect { collector.emit(it.users.size) }
    }
}
