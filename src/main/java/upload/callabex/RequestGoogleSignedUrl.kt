/*
 * Runs a Retrofit call and maps its outcome to a Result: success yields the body, an unsuccessful
 * response a WithHttpCode failure, a thrown error a WithoutHttpCode failure.
 */
package upload.callabex

import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

suspend fun <T> requestGoogleSignedUrl(
    uploadRequestCall: suspend () -> Response<T>
): Result<UploadFailure, T> = try {
    val response = uploadRequestCall()
    if (response.isSuccessful) {
        // A successful response with a null body throws here, and the catch below turns that into
        // WithoutHttpCode.
        Success(response.body()!!)
    } else {
        Failure(
            UploadFailure.WithHttpCode(
                httpCode = response.code(),
                body = response.errorBody()?.string(),
                cause = Throwable()
            )
        )
    }
} catch (failure: Throwable) {
    // Every Throwable other than cancellation, network errors included, is returned as a Failure and never rethrown.
    if (failure is CancellationException) throw failure
    Failure(UploadFailure.WithoutHttpCode(failure))
}
