/*
 * Maps a ZensaDexPosterState flow to ZensaDexViewerModel values lazily: each collect call collects
 * upstream again through a MojiViewerCollector, which builds one model per state and passes
 * includeAll through as isMyPost.
 */
package app.reactions.flow

import app.model.ZensaDexViewerModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ZensaDexViewerFlow(
    private val upstream: Flow<ZensaDexPosterState>,
    private val includeAll: Boolean
) : Flow<ZensaDexViewerModel> {
    override suspend fun collect(collector: FlowCollector<ZensaDexViewerModel>) {
        upstream.collect(
            MojiViewerCollector(
                collector = collector,
                includeAll = includeAll
            )
        )
    }
}
