package app.data.myuser

import app.entities.ImageUploadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.data.upload.UploadState

/** Converts a [Flow] of [UploadState] to a [Flow] of [ImageUploadState]; failures are thrown. */
class MapSuccessDataFlow(
    private val source: Flow<UploadState>
) : Flow<ImageUploadState> {
    /**
     * An UploadState.Failure aborts the whole collection by throwing, so downstream never sees a
     * failure value.
     */
    override suspend fun collect(collector: FlowCollector<ImageUploadState>) {
        source.collect(MapSuccessDataCollector(collector))
    }
}
