/*
 * Holds the SDK core, a replaceable telemetry writer and a start flag.
 */
package sdkstate

import app.sdk.SdkCore
import app.telemetry.api.TelemetryWriter
import app.telemetry.writer.LoggingWriter
import java.util.concurrent.atomic.AtomicBoolean

class SdkHolder(
    val sdkCore: SdkCore
) {
    var cache: TelemetryWriter = LoggingWriter(0)
    /**
     * An AtomicBoolean can be read and set across threads without a lock.
     */
    val started: AtomicBoolean = AtomicBoolean(false)
}
