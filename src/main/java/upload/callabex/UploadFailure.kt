/*
 * Separates upload failures carrying an HTTP status and error body from those without one.
 */
package upload.callabex

sealed interface UploadFailure {

    data class WithHttpCode(
        val httpCode: Int,
        val body: String?,
        val cause: Throwable,
    ) : UploadFailure

    data class WithoutHttpCode(
        val cause: Throwable,
    ) : UploadFailure
}
