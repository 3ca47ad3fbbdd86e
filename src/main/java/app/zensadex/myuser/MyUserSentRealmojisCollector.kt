package app.zensadex.myuser

import app.entities.ZensaDex
import kotlinx.coroutines.flow.FlowCollector
import zensadex.SentRealmojisUseCase

/**
 * Keeps only the zensadexes sent by the user [baseId]; with no user, nothing is kept.
 */
internal class MyUserSentRealmojisCollector(
    private val downstream: FlowCollector<List<ZensaDex>>,
    private val useCase: SentRealmojisUseCase,
    private val baseId: String?,
) : FlowCollector<List<ZensaDex>> {
    override suspend fun emit(value: List<ZensaDex>) {
        downstream.emit(value.filter { it.uid == baseId })
    }
}
