/*
 * Feeds a single post id through SentRealmojisFlatMapCoroutine, turns each resulting Post into its
 * reaction list, and passes that list to MyUserSentRealmojisCollector together with the caller's
 * collector, use case and baseId.
 */
package app.zensadex.myuser

import zensadex.SentRealmojisUseCase
import app.entities.ZensaDex
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

internal class SentRealmojisByPostFlatMapCoroutine(
    private val useCase: SentRealmojisUseCase,
    private val postId: String,
) : suspend (FlowCollector<List<ZensaDex>>, String?) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<List<ZensaDex>>,
        baseId: String?,
    ) {
        // Because flowOf emits only one id, transformLatest never has an earlier transform to
        // cancel here.
        flowOf(postId)
            .transformLatest(SentRealmojisFlatMapCoroutine(useCase))
            .collect(SentRealmojisMapCollector(MyUserSentRealmojisCollector(collector, useCase, baseId)))
    }
}
