/*
 * Turns each running signed-URL state from the upstream flow into an UpdatePicturesResult, with
 * the primary image as the back picture and the secondary image as the front picture. Collecting
 * wraps the downstream collector in a private collector, so each mapped result is emitted directly
 * with no buffering.
 */
package app.mypost.upload

import app.data.upload.SignedUrlState
import app.entities.ImageUploadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import picture.UpdatePicturesResult

/** Mapping flow */
internal class PictureUrlsFlow(
    private val upstream: Flow<SignedUrlState.Running>
) : Flow<UpdatePicturesResult> {

    override suspend fun collect(collector: FlowCollector<UpdatePicturesResult>) {
        upstream.collect(PictureUrlsCollector(collector))
    }

    private class PictureUrlsCollector(
        private val collector: FlowCollector<UpdatePicturesResult>
    ) : FlowCollector<SignedUrlState.Running> {
        override suspend fun emit(value: SignedUrlState.Running) {
            // Both casts throw ClassCastException unless that image state is already Uploaded.
            val primary = value.primary as ImageUploadState.Uploaded
            val secondary = value.secondary as ImageUploadState.Uploaded
            collector.emit(
                UpdatePicturesResult(
                    backImagePath = primary.path,
                    frontImagePath = secondary.path
                )
            )
        }
    }
}
