/*
 * Request body that gzip-compresses the wrapped body while writing, keeping its content type and
 * reporting length -1 because the compressed size is unknown beforehand.
 */
package app.network.compress

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.GzipSink
import okio.buffer

internal class GzipRequestBody(
  private val body: RequestBody,
) : RequestBody() {
  override fun contentLength(): Long = -1

  override fun contentType(): MediaType? {
    return body.contentType()
  }

  override fun writeTo(sink: BufferedSink) {
    val gzipSink = GzipSink(sink).buffer()
    body.writeTo(
      gzipSink,
    )
    // Close flushes the buffered bytes and writes the gzip trailer.
    gzipSink.close()
  }
}
