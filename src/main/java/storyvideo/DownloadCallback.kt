/*
 * Turns an OkHttp callback into a single result for a waiting coroutine: network failures,
 * non-success status codes, missing bodies and write errors resume it with a Failure wrapping a
 * ClientError, and a fully written file resumes it with Success. Each branch resumes once and then
 * returns, since resuming a continuation twice throws.
 */
package storyvideo

import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.error.ClientError
import org.koin.dsl.module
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
 * Writes the downloaded body into [file] and resumes [continuation] with the outcome.
 */
class DownloadCallback(
    private val continuation: Continuation<Result<ClientError, File>>,
    private val file: File
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        continuation.resume(Failure(ClientError.UnexpectedError(e)))
    }

    override fun onResponse(call: Call, response: Response) {
        if (!response.isSuccessful) {
            // The unsuccessful response is closed before resuming so that its connection is
            // released.
            response.close()
            continuation.resume(Failure(ClientError.UnexpectedError("HTTP ${response.code}")))
            return
        }
        val body = response.body ?: return run {
            continuation.resume(Failure(ClientError.UnexpectedError("onResponse with null body")))
        }
        val f = file
        // Copies the whole response source into a buffered sink on the file
        try {
            // body.use closes the response body, and the inner use closes the sink even when
            // writeAll throws.
            body.use { f.sink().buffer().use { it.writeAll(body.source()) } }
        } catch (e: IOException) {
            // A partial file is deleted because StoryVideoSource would otherwise find it and
            // return it as a cached copy.
            f.delete()
            continuation.resume(Failure(ClientError.UnexpectedError(e)))
            return
        }
        continuation.resume(Success(f))
    }
}
