package app.reactions.viewmodel

import app.entities.Audience
import kotlinx.coroutines.flow.FlowCollector

/**
 * Pairs each emitted audience with the user id and zensadex list fixed at construction.
 */
class ViewerStateMapper<T>(
    private val downstream: FlowCollector<Triple<Audience, String, List<T>>>,
    private val userId: String,
    private val realMojis: List<T>
) : FlowCollector<Audience> {

    override suspend fun emit(value: Audience) {
        downstream.emit(Triple(value, userId, realMojis))
    }
}
