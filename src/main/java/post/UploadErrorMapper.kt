/*
 * Converts a failed upload into SignedUrlState.Failed and logs each case under the
 * "SignedUrlErrorMapper" tag together with the caller's errorMethodTag. The when is an expression
 * with no else branch, so every UploadState.Failure subtype must have a branch, and a new subtype
 * won't compile until one is added.
 */
package post

import app.data.upload.UploadState
import app.error.ClientError as GenericError
import app.upload.error.ImageUploadError
import rum.sdk.Logger2
import logging.Logs as ErrorLogs
import app.data.upload.SignedUrlState

class UploadErrorMapper(private val logger: Logger2) {

    fun mapUploadError(
        failure: UploadState.Failure,
        errorMethodTag: String
    ): SignedUrlState.Failed =
        when (failure) {
            is UploadState.Failure.FileNotFound -> {
                // A new UnexpectedError is built carrying the missing file's name, and that same
                // error is both logged and returned.
                val clientError = GenericError.UnexpectedError("file to upload not found ${failure.fileName}")
                ErrorLogs.logError(
                    logger,
                    "SignedUrlErrorMapper",
                    errorMethodTag,
                    clientError
                )
                // The file was missing on the device, so shouldClearCallaBex is false.
                SignedUrlState.Failed(
                    ImageUploadError.ErrorUploadingImageError(
                        error = clientError,
                        shouldClearCallaBex = false,
                    )
                )
            }

            is UploadState.Failure.Generic -> {
                ErrorLogs.logError(
                    logger,
                    "SignedUrlErrorMapper",
                    errorMethodTag,
                    failure.error
                )

                // The original error passes through unchanged after being logged as an error, and
                // shouldClearCallaBex stays false, as it does for a missing file.
                SignedUrlState.Failed(
                    ImageUploadError.ErrorUploadingImageError(
                        error = failure.error,
                        shouldClearCallaBex = false,
                    )
                )
            }

            is UploadState.Failure.UploadRefused -> {
                val httpCode = failure.httpCode
                // This case is logged as a warning rather than an error, with the code and body
                // folded into a Throwable message. For example, a 403 is returned as "received a
                // 403 while uploading the image".
                ErrorLogs.logWarning(
                    logger,
                    "SignedUrlErrorMapper",
                    errorMethodTag,
                    Throwable("UploadError / UploadRefused, httpCode = $httpCode, body = ${failure.body}")
                )
                // The body goes only to the log, and the returned error carries just the HTTP
                // code. shouldClearCallaBex is true because the server answered.
                SignedUrlState.Failed(
                    ImageUploadError.ErrorUploadingImageError(
                        error = GenericError.UnexpectedError("received a $httpCode while uploading the image"),
                        shouldClearCallaBex = true,
                    )
                )
            }
        }
}
