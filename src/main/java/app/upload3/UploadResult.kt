/*
 * A closed set of upload outcomes, each wrapping the throwable or typed error behind it, so a when
 * over them needs no else branch.
 */
package app.upload3

import app.error.ClientError
import app.upload.error.PostUploadError

sealed interface UploadResult {

    data class PostAlreadyUploaded(val throwable: Throwable) : UploadResult
    data class ErrorFetchingCallaBex(val error: PostUploadError) : UploadResult
    data class ErrorUploadingImage(val error: ClientError) : UploadResult
    data class Unhandled(val throwable: Throwable) : UploadResult
}
