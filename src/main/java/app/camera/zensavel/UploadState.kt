/*
 * Upload states for the capture screen; only Uploading carries data, the captured bitmap.
 */
package app.camera.zensavel

import camera.state.CameraImageBitmap

sealed interface UploadState {
    data class Uploading(val zensaDex: CameraImageBitmap) : UploadState
    object UploadDone : UploadState
    object UploadCancelled : UploadState
    object UploadIdle : UploadState
}
