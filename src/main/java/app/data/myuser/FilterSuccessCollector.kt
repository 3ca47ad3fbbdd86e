/*
 * Forwards only Uploaded upload states to the wrapped collector, dropping every other state.
 */
package app.data.myuser

import app.entities.ImageUploadState
import kotlinx.coroutines.flow.FlowCollector

class FilterSuccessCollector<T>(
    private val collector: FlowCollector<ImageUploadState>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not an ImageUploadState throws ClassCastException here.
        if (value as ImageUploadState is ImageUploadState.Uploaded) {
            collector.emit(value)
        }
    }
}
