/*
 * Maps each upstream post to its zensadex list, emitting once per post in upstream order and
 * filtering nothing.
 */
package app.reactions.flow

import app.entities.Post
import app.entities.ZensaDex

class RealMojisListFlow(
    private val upstream: kotlinx.coroutines.flow.Flow<Post>
) : kotlinx.coroutines.flow.Flow<List<ZensaDex>> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<List<ZensaDex>>) {
        upstream.collect { post ->
            val realmojis = post.realMojis
            collector.emit(realmojis)
        }
    }
}
