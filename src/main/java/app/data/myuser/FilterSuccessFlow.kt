/*
 * Wraps the mapped upload flow so that each collection runs the source through a filtering
 * collector.
 */
package app.data.myuser

import app.entities.ImageUploadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the [ImageUploadState.Uploaded] states of [MapSuccessDataFlow]. */
class FilterSuccessFlow(
    private val source: MapSuccessDataFlow
) : Flow<ImageUploadState> {
    override suspend fun collect(collector: FlowCollector<ImageUploadState>) {
        // No state is shared, so every collect call collects the source again.
        source.collect(FilterSuccessCollector(collector))
    }
}
