/*
 * Turns a stream of (posts, global setting) pairs into a stream of booleans that says whether to
 * hide. It wraps each upstream collection with a collector that maps every pair as it arrives, so
 * each upstream value yields one downstream value, in the same order.
 */
package app.camera.post

import app.entities.MyPosts
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AlwaysOnCombinedFlow(
    private val upstream: Flow<Pair<MyPosts?, Boolean>>,
    private val useCase: ObserveIsAlwaysOnTimeUseCase,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(AlwaysOnCombinedCollector(collector, useCase))
    }

    private class AlwaysOnCombinedCollector(
        private val downstream: kotlinx.coroutines.flow.FlowCollector<Boolean>,
        private val useCase: ObserveIsAlwaysOnTimeUseCase,
    ) : FlowCollector<Pair<MyPosts?, Boolean>> {
        override suspend fun emit(value: Pair<MyPosts?, Boolean>) {
            val (posts, globalSetting) = value
            // Only true when posts and its list are non-null and some entry has isMain; a null
            // posts gives false, so globalSetting passes straight through.
            val hasMainPost = posts?.posts?.firstOrNull { it.post.isMain } != null
            // Without a main post the global setting decides; with one, nothing is hidden.
            val shouldHide = if (!hasMainPost) {
                globalSetting
            } else {
                false
            }
            downstream.emit(shouldHide)
        }
    }
}
