/*
 * Closed set of upload failures, so a when over UploadError can be exhaustive; each case keeps its
 * cause as a Throwable or a ClientError.
 */
package app.post

import app.error.ClientError

sealed interface UploadError {
    data class TooManyGenerations(val throwable: Throwable) : UploadError
    data class UploadRefused(val throwable: Throwable) : UploadError
    data class FileNotFoundError(val fileName: String, val throwable: Throwable) : UploadError
    data class Generic(val genericError: ClientError) : UploadError
}
