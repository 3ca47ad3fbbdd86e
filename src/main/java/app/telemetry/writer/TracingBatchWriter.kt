/*
 * Turns each raw trace event in a chunk into an Event and lets a filter drop or replace it. It
 * then serializes the result to UTF-8 bytes and appends them through the batch writer that the SDK
 * core supplies for the "tracing" feature. Serialization failures are logged per event to the user
 * and telemetry targets, so one bad event doesn't stop the rest of the chunk. Start, stop and
 * close do nothing.
 */
package app.telemetry.writer

import app.event.serialization.EventMapper
import app.sdk.Logger
import app.sdk.SdkCore
import trace.RawEvent
import writer.Plugin
import model.Event
import java.util.Locale
import serialization.EventSerializer
import serialization.Mapper

class TracingBatchWriter(
    private val sdkCore: SdkCore,
    private val eventMapper: Mapper<RawEvent, Event>,
    private val batchFilter: EventMapper<Event>,
    private val serializer: EventSerializer<Event>,
    private val internalLogger: Logger
) : Plugin {

    override fun start() {}

    override fun write(chunk: ArrayList<RawEvent>) {
        // If the core has no "tracing" feature, the whole chunk is skipped without logging.
        sdkCore.getFeature("tracing")?.configure(false) { datadogContext, eventBatchWriter ->
            chunk.forEach { element ->
                val uploadModel = eventMapper.map(datadogContext, element)
                // A null from the filter discards only this event, and return@forEach moves on to
                // the next element.
                val filtered = batchFilter.map(uploadModel) ?: return@forEach
                try {
                    serializer.serialize(datadogContext, filtered)
                        ?.toByteArray(Charsets.UTF_8)
                        ?.let {
                            // Locking on this instance keeps concurrent write calls from
                            // interleaving their appends to the batch writer.
                            synchronized(this) {
                                eventBatchWriter.write(it)
                            }
                        }
                } catch (e: Throwable) {
                    // Only serializer and batch-write errors land here, because mapping and
                    // filtering run outside the try and their exceptions propagate.
                    internalLogger.log(
                        Logger.Level.ERROR,
                        listOf(Logger.Target.USER, Logger.Target.TELEMETRY),
                        String.format(
                            Locale.US,
                            "Error serializing %s model",
                            Event::class.java.simpleName
                        ),
                        e
                    )
                }
            }
        }
    }

    override fun stop() {}
    override fun close() {}
}
