package app.data.myuser

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Converts [FilterSuccessFlow] to a [Flow] of the uploaded paths that are not null. */
class MapTokenFlow(
    private val source: FilterSuccessFlow
) : Flow<String> {
    /**
     * Collecting this collects the whole chain, so any upload failure thrown upstream surfaces
     * here.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(MapTokenCollector(collector))
    }
}
