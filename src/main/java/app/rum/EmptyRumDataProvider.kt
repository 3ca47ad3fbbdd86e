/*
 * Implements RumDataProvider without any backing state. setRumData drops its input, and getRumData
 * always returns an empty map. getContext builds a new RumContext on each call from fixed
 * placeholder values.
 */
package app.rum

import app.rum.model.AppInfo
import app.rum.model.DeviceInfo
import app.rum.model.Location2
import app.rum.model.PlatformType
import app.rum.model.RumContext
import app.rum.model.RumSession
import app.rum.model.Timestamp
import app.permission.PermissionState

internal class EmptyRumDataProvider : RumDataProvider {

    /**
     * Input is discarded, so nothing written here shows up in getRumData or getContext.
     */
    override fun setRumData(data: LinkedHashMap<String, Any?>) {}

    override fun getRumData(): Map<String, Any?> {
        return emptyMap()
    }

    override fun getContext(): RumContext {
        // Every string is empty and every timestamp is 0, so the offset is 0 too. DeviceInfo has
        // width 12 and all other fields null. Location2 has type 0 and userAgent true, the
        // platform is OTHER, the session parts are null and permission is NOT_GRANTED.
        return RumContext(
            sessionId = "",
            installationId = "",
            applicationId = "",
            applicationVersion = "",
            cameraId = "",
            userId = "",
            clientToken = "",
            timestamp = Timestamp(
                wallClockTime = 0L,
                elapsedTime = 0L,
                offset = 0L,
                offsetMs = 0L
            ),
            location = Location2(
                type = 0,
                userAgent = true
            ),
            deviceInfo = DeviceInfo(
                width = 12,
                null,
                null,
                null,
                null,
                null,
                null
            ),
            androidInfo = AppInfo(
                androidId = "",
                gaid = "",
                token = "",
                platform = PlatformType.OTHER,
                secureAndroidId = "",
                buildNumber = "",
                build = "",
                sdkLevel = "",
                userIdentifier = ""
            ),
            session = RumSession(
                range = null,
                window = null,
                browser = null,
                extra = emptyMap()
            ),
            permissionState = PermissionState.NOT_GRANTED,
            extra = emptyMap()
        )
    }
}
