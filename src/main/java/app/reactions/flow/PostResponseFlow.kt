/*
 * Forwards only non-null posts from upstream, so a null value produces no emission at all.
 */
package app.reactions.flow

import app.entities.Post

class PostResponseFlow(
    private val upstream: kotlinx.coroutines.flow.Flow<Post?>
) : kotlinx.coroutines.flow.Flow<Post> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Post>) {
        upstream.collect { postCollection -> if(postCollection != null) collector.emit(postCollection) }
    }
}
