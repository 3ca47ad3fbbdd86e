/*
 * Wraps a ZensaDexViewerModel collector so it accepts ZensaDexPosterState, mapping the first,
 * second and third components to realMojis, myUser and selectedZensaDexId, with isMyPost set to
 * includeAll for every value.
 */
package app.reactions.flow

import app.model.ZensaDexViewerModel
import kotlinx.coroutines.flow.FlowCollector

class MojiViewerCollector(
    private val collector: FlowCollector<ZensaDexViewerModel>,
    private val includeAll: Boolean
) : FlowCollector<ZensaDexPosterState> {
    override suspend fun emit(value: ZensaDexPosterState) {
        collector.emit(
            ZensaDexViewerModel(
                realMojis = value.first,
                myUser = value.second,
                selectedZensaDexId = value.third,
                isMyPost = includeAll
            )
        )
    }
}
