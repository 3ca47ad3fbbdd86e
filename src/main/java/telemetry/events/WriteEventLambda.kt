/*
 * Builds one event from a name, an optional throwable, a timestamp, a tag and a session id when
 * the SDK calls it with a context and a batch writer. It writes that event, then counts down the
 * shared latch so a caller waiting on it learns the write has happened.
 */
package telemetry.events

import app.sdk.ByteWriter
import app.sdk.DatadogContext
import java.util.concurrent.CountDownLatch

internal class WriteEventLambda(
    private val sdk: SdkHolder,
    private val eventName: String,
    private val error: Throwable?,
    private val timestamp: Long?,
    private val tag: String?,
    private val sessionId: String?,
    private val flushLatch: CountDownLatch,
) : (DatadogContext, ByteWriter) -> Unit {

    override fun invoke(datadogContext: DatadogContext, eventBatchWriter: ByteWriter) {
        val errorEvent = sdk.errorReporter.createResult(
            RUM_LOG,
            eventName,
            error,
            attributes = emptyMap(),
            tags = emptySet(),
            timestamp,
            tag,
            datadogContext,
            networkInfoEnabled = true,
            sessionId,
            inForeground = true,
            internalLogger = true,
            null,
            null,
        )

        sdk.writer.write(eventBatchWriter, errorEvent)
        // Reached only after write returns normally. If createResult or write throws, the latch is
        // not counted down, and a waiter keeps blocking.
        flushLatch.countDown()
    }

    companion object {

        private const val RUM_LOG = 9
    }
}
