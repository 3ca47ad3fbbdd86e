/*
 * Turns a stream of post collections into a stream of one post's zensadex list, emitting exactly
 * one list per upstream value.
 */
package app.reactions.flow

import app.entities.MyPosts
import app.entities.ZensaDex
import posts2.findPostById

class PostRealMojisFlow(
    private val upstream: kotlinx.coroutines.flow.Flow<MyPosts?>,
    private val postId: String
) : kotlinx.coroutines.flow.Flow<List<ZensaDex>> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<List<ZensaDex>>) {
        upstream.collect { postCollection ->
            val realmojis = postCollection?.findPostById(postId)?.post?.realMojis ?: emptyList()
            collector.emit(realmojis)
        }
    }
}
