/*
 * Turns a native crash event map into a RUM error event and writes it through the given RumWriter.
 * The map's timestamp, signal name, stack trace, message and last view event are all required. The
 * last view JSON is converted to a ViewEvent, which supplies session, view, action, usage and
 * attributes; device and OS data and the server clock offset come from the feature context. If
 * that view is younger than four hours, it is also written again as inactive with raised counters.
 * Nothing is written when the "rum" feature is missing or a required field fails.
 */
package rum.ndk

import app.func.Transform
import app.internal.InternalLogger
import com.google.gson.JsonObject
import app.rum.events.RumEvent
import app.rum.events.ViewEvent
import app.sdk.Logger2
import app.sdk.SdkCore
import app.writer.RumWriter
import textfield.SimpleTransform
import java.util.concurrent.TimeUnit

class NdkCrashRumReporter : NdkCrashHandler {

    /**
     * Converts the stored view JSON; a result that is not a ViewEvent counts as missing.
     */
    private val cache: Transform<JsonObject, Any> =
        SimpleTransform()

    override fun handleCrash(
        event: Map<*, *>,
        sdkCore: SdkCore,
        rumWriter: RumWriter<Any>,
    ) {
        // Without the "rum" feature there is no context or writer to use, so the crash is only
        // logged at INFO.
        val rumFeature = sdkCore.getFeature("rum")
        if (rumFeature == null) {
            InternalLogger.instance.log(
                Logger2.Level.INFO,
                Logger2.Target.USER,
                "RUM feature is not registered, won't report NDK crash info as RUM error.",
                null
            )
            return
        }

        // A key that is absent or holds another type yields null; for example, an Int timestamp is
        // rejected, not widened to Long.
        val timestamp = event["timestamp"] as? Long
        val signalName = event["signalName"] as? String
        val stacktrace = event["stacktrace"] as? String
        val message = event["message"] as? String
        val lastViewEvent = event["lastViewEvent"] as? JsonObject

        val deserializedLastViewEvent = lastViewEvent?.let {
            cache(it) as? ViewEvent
        }

        if (timestamp == null ||
            signalName == null ||
            stacktrace == null ||
            message == null ||
            deserializedLastViewEvent == null
        ) {
            InternalLogger.instance.log(
                Logger2.Level.WARN,
                Logger2.Target.USER,
                "RUM feature received a NDK crash event where one or more mandatory " +
                        "(timestamp, signalName, stacktrace, " +
                        "message, lastViewEvent) " +
                        "fields are either missing or have wrong type.",
                null
            )
            return
        }

        // Taken before configure runs, and later compared with the view's own date, not an offset
        // one.
        val currentSystemTimeInMs = System.currentTimeMillis()

        rumFeature.configure(coreFeatureNeeded = false) { ctx, writer ->

            val action = deserializedLastViewEvent.action?.let { actionData ->
                RumEvent.Action(
                    type = RumEvent.ActionType.valueOf(actionData.type.name),
                    targets = actionData.targets.map {
                        RumEvent.ActionTargetType.valueOf(it.name)
                    },
                    target = RumEvent.ActionTarget(name = actionData.target?.name, width = actionData.target?.width)
                )
            }

            val customAttributes = deserializedLastViewEvent.attributes?.values ?: mutableMapOf()
            val customUsageProperties = deserializedLastViewEvent.usage?.properties ?: mutableMapOf()
            // True when usage is null, or when id, name and email are all null and there are no
            // properties; in that case the event carries no usage.
            val noUsageProperties = deserializedLastViewEvent.usage?.let {
                it.id == null && it.name == null && it.email == null && customUsageProperties.isEmpty()
            } ?: true
            val lastUsage = if (!noUsageProperties) {
                RumEvent.Usage(
                    deserializedLastViewEvent.usage?.id,
                    deserializedLastViewEvent.usage?.name,
                    deserializedLastViewEvent.usage?.email,
                    customUsageProperties
                )
            } else {
                null
            }

            // Shifts the device time by the server offset; for example, 1_000_000 with an offset
            // of -250 gives 999_750.
            val offsetTimestamp = timestamp + ctx.clock.serverOffset

            val rumEvent = RumEvent(
                date = offsetTimestamp,
                application = RumEvent.Application(deserializedLastViewEvent.application.id),
                sessionId = deserializedLastViewEvent.sessionId,
                version = deserializedLastViewEvent.version,
                session = RumEvent.Session(
                    id = deserializedLastViewEvent.session.id,
                    type = 1,
                    hasReplay = null
                ),
                source = deserializedLastViewEvent.source?.toJson()?.asString?.let {
                    RumEvent.Source.fromJson(it)
                },
                view = RumEvent.View(
                    id = deserializedLastViewEvent.view.id,
                    name = deserializedLastViewEvent.view.name,
                    url = deserializedLastViewEvent.view.url,
                    referrer = deserializedLastViewEvent.view.referrer
                ),
                action = action,
                usage = lastUsage,
                os = RumEvent.Os(
                    name = ctx.deviceInfo.osName,
                    version = ctx.deviceInfo.osVersion,
                    versionMajor = ctx.deviceInfo.osMajorVersion
                ),
                device = RumEvent.Device(
                    type = RumEvent.DeviceType.from(ctx.deviceInfo.deviceType),
                    name = ctx.deviceInfo.deviceName,
                    model = ctx.deviceInfo.deviceModel,
                    brand = ctx.deviceInfo.deviceBrand,
                    architecture = ctx.deviceInfo.architecture
                ),
                metadata = RumEvent.Metadata(RumEvent.MetadataSession(RumEvent.Plan.PLAN_1)),
                attributes = RumEvent.CustomAttributes(customAttributes),
                signal = RumEvent.Signal(
                    crashErrorMessage = message,
                    origin = 2,
                    stacktrace = stacktrace,
                    isCrash = true,
                    source = signalName,
                    category = 1
                )
            )
            // The error event is written before any view update.
            rumWriter.write(writer, rumEvent)

            // a recent view is written again, marked inactive and with raised error and timing counters
            if (currentSystemTimeInMs - deserializedLastViewEvent.date < MAX_VIEW_AGE_MS) {
                val updatedView = deserializedLastViewEvent.view.copy(
                    isActive = false,
                    errorCount = deserializedLastViewEvent.view.errorCount?.let {
                        ViewEvent.Count(it.count + 1)
                    } ?: ViewEvent.Count(1)
                )
                val updatedViewEvent = deserializedLastViewEvent.copy(
                    view = updatedView,
                    timing = deserializedLastViewEvent.timing.copy(
                        customTimings = deserializedLastViewEvent.timing
                            .customTimings + 1
                    )
                )
                rumWriter.write(writer, updatedViewEvent)
            }
        }
    }

    companion object {
        /**
         * Four hours, which is 14,400,000 ms.
         */
        private val MAX_VIEW_AGE_MS = TimeUnit.HOURS.toMillis(4)
    }
}
