/*
 * Wraps an OkHttp RequestBody so that a running byte count is published to a StateFlow as
 * Progress(uploaded, total) while the body is written. Each write posts its update to the main
 * looper, so collectors see the values on the main thread. The flow stays null until the first
 * write.
 */
package app.upload2

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

internal class UploadRequestBody(
    private val delegate: RequestBody,
) : RequestBody() {
    val progress = MutableStateFlow<Progress?>(null)

    data class Progress(val uploaded: Long, val total: Long)

    inner class ProgressSink(delegate: Sink) : ForwardingSink(delegate) {
        private var bytesWritten: Long = 0
        private val handler = Handler(Looper.getMainLooper())
        // Read once per writeTo, and -1 when the delegate doesn't know its length.
        private val totalLength = contentLength()

        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)
            bytesWritten += byteCount
            handler.post {
                progress.value = Progress(bytesWritten, totalLength)
            }
        }
    }

    override fun contentLength(): Long = delegate.contentLength()
    override fun contentType(): MediaType? = delegate.contentType()

    override fun writeTo(sink: BufferedSink) {
        // The buffer batches the delegate's small writes, and flush pushes the remaining bytes
        // through ProgressSink so the final count is published.
        val progressSink = ProgressSink(sink).buffer()
        delegate.writeTo(progressSink)
        progressSink.flush()
    }
}
