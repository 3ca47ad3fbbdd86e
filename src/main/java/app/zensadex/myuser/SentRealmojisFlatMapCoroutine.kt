/*
 * Turns a post id into the repository's flow of Post values and forwards all of it to the
 * collector.
 */
package app.zensadex.myuser

import zensadex.SentRealmojisUseCase
import app.entities.Post
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal class SentRealmojisFlatMapCoroutine(
    private val useCase: SentRealmojisUseCase,
) : suspend (FlowCollector<Post?>, String?) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Post?>,
        postId: String?,
    ) {
        // A null id, or a repository call returning null, yields one null emission instead, so
        // downstream still receives a value.
        val realMojisFlow = if (postId == null) {
            flowOf(null)
        } else {
            useCase.repository.getFriendPolicy(postId) ?: flowOf(null)
        }

        // Suspends until the repository flow completes, unless transformLatest cancels it for a
        // newer id.
        collector.emitAll(realMojisFlow)
    }
}
