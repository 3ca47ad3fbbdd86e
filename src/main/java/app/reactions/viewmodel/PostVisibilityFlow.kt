/*
 * Adapts a flow of audience, post id and zensadex-list triples into visibility states for the
 * post. Each collection wraps the downstream collector in a private collector, which turns every
 * upstream value into exactly one downstream emission. Each emitted state carries a screenshot
 * action bound to that value's post id and audience.
 */
package app.reactions.viewmodel

import app.entities.Audience
import app.feed.model.PostVisibilityState
import app.collections.toReadOnlyList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each upstream triple of audience, post id and offered audiences to a visibility state. A null
 * audience sends null downstream instead of being dropped.
 */
class PostVisibilityFlow(
    private val upstream: Flow<Triple<Audience?, String, List<Audience>>>,
    private val viewModel: ReactionsViewModel
) : Flow<PostVisibilityState?> {

    override suspend fun collect(collector: FlowCollector<PostVisibilityState?>) {
        // A new collector is built for each collection, so separate collectors share no
        // per-collection state.
        upstream.collect(PostVisibilityCollector(collector, viewModel))
    }

    private class PostVisibilityCollector(
        private val downstream: FlowCollector<PostVisibilityState?>,
        private val viewModel: ReactionsViewModel
    ) : FlowCollector<Triple<Audience?, String, List<Audience>>> {

        override suspend fun emit(value: Triple<Audience?, String, List<Audience>>) {
            val audience = value.first
            val postId = value.second
            val realMojis = value.third

            downstream.emit(
                if (audience == null) null
                else PostVisibilityState(
                    audience,
                    realMojis.toReadOnlyList(),
                    ScreenshotEventAction(viewModel, postId, audience)
                )
            )
        }
    }
}
