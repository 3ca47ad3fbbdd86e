package app.download

import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import java.io.File
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okio.buffer
import okio.sink

/**
 * A [Callback] which writes the response body to [file] and resumes
 * [continuation] with that file, or with the error if the call fails
 * or the response has no body.
 *
 * @param continuation The [Continuation] which will receive the file or error.
 * @param file The [File] to write to.
 */
class FileDownloadCallback(
    private val continuation: Continuation<Result<Throwable, File>>,
    private val file: File
) :
    Callback {
    override fun onFailure(call: Call, e: IOException) {
        continuation.resume(Failure(e))
    }

    override fun onResponse(call: Call, response: Response) {
        response.use {
            // A response with no body resumes with a Failure, so no empty file is written.
            val body = response.body ?: return continuation.resume(
                Failure(
                    Throwable("onResponse with null body")
                )
            )
            if (!response.isSuccessful) {
                return continuation.resume(
                    Failure(
                        Throwable("onResponse with HTTP ${response.code}")
                    )
                )
            }
            // The sink is closed before resuming, so the caller only ever receives a fully flushed
            // file.
            try {
                file.sink().buffer().use {
                    it.writeAll(body.source())
                }
            } catch (e: IOException) {
                return continuation.resume(Failure(e))
            }
            continuation.resume(Success(file))
        }
    }
}
