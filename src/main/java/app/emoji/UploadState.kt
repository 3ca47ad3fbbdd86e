/*
 * Sealed upload states: ToUpload and Uploading carry a CameraImageBitmap, and Uploading adds an
 * optional error.
 */
package app.emoji

import camera.state.CameraImageBitmap

sealed interface UploadState {
    object Idle : UploadState

    object Pending : UploadState

    object Finished : UploadState

    data class ToUpload(val zensaDex: CameraImageBitmap) : UploadState

    data class Uploading(
        val zensaDex: CameraImageBitmap,
        val error: String?,
    ) : UploadState
}
