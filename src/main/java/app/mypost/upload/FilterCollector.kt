/*
 * Wraps a downstream collector so a running signed-URL flow is filtered value by value as it is
 * emitted.
 */
package app.mypost.upload

import app.data.upload.SignedUrlState
import app.entities.ImageUploadState
import kotlinx.coroutines.flow.FlowCollector

// Forwards only states in which both images are uploaded.
class FilterCollector(private val collector: FlowCollector<SignedUrlState.Running>) :
    FlowCollector<SignedUrlState.Running> {

    override suspend fun emit(value: SignedUrlState.Running) {
        // Values failing the check are dropped, not buffered or retried.
        if (value.primary is ImageUploadState.Uploaded && value.secondary is ImageUploadState.Uploaded) {
            collector.emit(value)
        }
    }
}
