/*
 * Upload outcomes are either a Generic ClientError wrapper or one case of the nested sealed
 * UploadError family.
 */
package picture

import app.error.ClientError

sealed interface UploadResult {
    data class Generic(val cause: ClientError) : UploadResult

    /**
     * Only ErrorUploadingImages carries a ClientError and every other case wraps a raw Throwable,
     * so when-branches must handle both kinds.
     */
    sealed interface UploadError : UploadResult {
        data class ErrorFetchingCallaBex(val cause: Throwable) : UploadError
        data class ErrorUploadingImages(val cause: ClientError) : UploadError
        data class MyPostDoesntExist(val cause: Throwable) : UploadError
        data class TooManyDeletions(val cause: Throwable) : UploadError
        data class UploadStateNotCorrect(val cause: Throwable) : UploadError
        data class WrongMoment(val cause: Throwable) : UploadError
    }
}
