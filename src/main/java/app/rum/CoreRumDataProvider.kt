/*
 * Keeps RUM data in the shared extra map of CoreFeature under the "rum" key and builds RumContext
 * snapshots from the state and providers that CoreFeature holds. setRumData writes the entry, and
 * getRumData reads it back. getContext reads the clock once per call and converts the readings to
 * nanoseconds. It then copies identity, device, app, session and permission values into a new
 * RumContext. Its extra field includes whatever setRumData last stored under "rum".
 */
package app.rum

import app.core.CoreFeature
import app.rum.model.AppInfo
import app.rum.model.Location2
import app.rum.model.RumContext
import app.rum.model.Timestamp
import java.util.concurrent.TimeUnit

internal class CoreRumDataProvider(
    private val coreFeature: CoreFeature
) : RumDataProvider {
    override fun setRumData(data: LinkedHashMap<String, Any?>) {
        // The data goes into the same map that getRumData and the extra field of getContext read
        // from.
        coreFeature.extra.put("rum", data)
    }

    override fun getRumData(): Map<String, Any?> {
        // When nothing has been stored under "rum", an empty map is returned instead of null.
        return coreFeature.extra["rum"]?.toMap() ?: emptyMap()
    }

    override fun getContext(): RumContext {
        return with(coreFeature) {
            // Both clocks are read exactly once, so all four Timestamp fields come from the same
            // pair of readings.
            val wallClockTime = timeProvider.currentTimeMillis()
            val elapsedTime = timeProvider.elapsedRealtime()
            // TimeUnit.toNanos saturates at Long.MAX_VALUE or Long.MIN_VALUE instead of
            // overflowing.
            val wallNanoTime = TimeUnit.MILLISECONDS.toNanos(wallClockTime)
            val elapsedTimeNanos = TimeUnit.MILLISECONDS.toNanos(elapsedTime)
            // For example, wallClockTime 1,000,000 ms and elapsedTime 4,000 ms give offsetMs
            // -996,000 and offset -996,000,000,000 ns.
            val offsetMs = elapsedTime - wallClockTime
            val offsetNs = TimeUnit.MILLISECONDS.toNanos(offsetMs)

            // The extra field maps every entry of the extra map through toMap, so the "rum" entry
            // from setRumData appears there too.
            RumContext(
                sessionId = sessionId,
                installationId = instanceId,
                applicationId = applicationId,
                applicationVersion = versionProvider.getVersion(),
                cameraId = cameraId,
                userId = userId,
                clientToken = clientToken,
                timestamp = Timestamp(
                    wallClockTime = wallNanoTime,
                    elapsedTime = elapsedTimeNanos,
                    offset = offsetNs,
                    offsetMs = offsetMs
                ),
                location = Location2(
                    type = CoreFeature.TYPE,
                    userAgent = userAgent
                ),
                deviceInfo = port.getDeviceInfo(),
                androidInfo = AppInfo(
                    androidId = androidInfoProvider.androidId,
                    gaid = androidInfoProvider.gaid,
                    platform = androidInfoProvider.platform,
                    token = androidInfoProvider.token,
                    secureAndroidId = androidInfoProvider.secureAndroidId,
                    buildNumber = androidInfoProvider.buildNumber,
                    sdkLevel = androidInfoProvider.sdkLevel,
                    build = androidInfoProvider.build,
                    userIdentifier = androidInfoProvider.userIdentifier
                ),
                session = segment.getSession(),
                permissionState = permissionMonitor.getPermissionState(),
                extra = extra.mapValues { it.value.toMap() }
            )
        }
    }

}
