/*
 * Builds one event from a name, attributes, timestamp and user id when the SDK calls it with a
 * context and a batch writer, then writes that event. It carries no throwable, and it records the
 * name of the thread that runs it.
 */
package telemetry.events

import app.sdk.ByteWriter
import app.sdk.DatadogContext

internal class WriteAttributesEventLambda(
    private val sdk: SdkHolder,
    private val eventName: String,
    private val attributes: Map<String, Any?>,
    private val timestamp: Long,
    private val userId: String?,
) : (DatadogContext, ByteWriter) -> Unit {

    override fun invoke(datadogContext: DatadogContext, eventBatchWriter: ByteWriter) {
        // The thread name is read when invoke runs, so it names the thread the SDK calls this on,
        // not the thread that created the lambda.
        val errorEvent = sdk.errorReporter.createDefault(
            DEFAULT_LOG,
            eventName,
            throwable = null,
            attributes = attributes,
            tags = emptySet(),
            timestamp,
            threadName = Thread.currentThread().name,
            datadogContext,
            networkInfoEnabled = true,
            userId,
            attachNetworkInfo = false,
            internalLogger = true,
        )

        sdk.writer.write(eventBatchWriter, errorEvent)
    }

    companion object {

        private const val DEFAULT_LOG = 2
    }
}
