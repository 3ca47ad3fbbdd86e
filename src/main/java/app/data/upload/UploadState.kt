/*
 * Result of one image upload: either a running status or one of the Failure cases below.
 */
package app.data.upload

import app.entities.ImageUploadState
import app.error.ClientError

sealed interface UploadState {
    data class Running(val status: ImageUploadState) : UploadState
    sealed interface Failure : UploadState {
        data class FileNotFound(val fileName: String, val throwable: Throwable) : Failure
        /**
         * The body is nullable, so a refused upload may carry only its HTTP code.
         */
        data class UploadRefused(val httpCode: Int, val body: String?) : Failure
        data class Generic(val error: ClientError) : Failure
    }
}
