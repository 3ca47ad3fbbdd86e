/*
 * Maps a pair of post id and allowed audiences to a stream that is true while the post's
 * visibility is one of those audiences.
 */
package app.reactions.viewmodel

import app.entities.Audience
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

private suspend fun ReactionsViewModel.postVisibilityFlatMap(
    collector: FlowCollector<Boolean>,
    pair: Pair<String, List<Audience>>,
) {
    val (postId, audience) = pair
    // emitAll keeps forwarding until the source flow ends. For example, with two allowed audiences
    // and the post in the second, it emits true.
    collector.emitAll(
        useCases.observeMyPostVisibility(postId).map { visibility -> visibility in audience }
    )
}
