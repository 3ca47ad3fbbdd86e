/*
 * Emits the path of each Uploaded state, skipping other states and uploads whose path is null.
 */
package app.data.myuser

import app.entities.ImageUploadState
import kotlinx.coroutines.flow.FlowCollector

class MapTokenCollector<T>(
    private val collector: FlowCollector<String>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values that are not ImageUploadState throw here.
        val state = value as ImageUploadState
        val path = (state as? ImageUploadState.Uploaded)?.path
        if (path != null) {
            collector.emit(path)
        }
    }
}
