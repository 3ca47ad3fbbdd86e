/*
 * Holds the analytics tracker and a thin wrapper over Logger2 whose methods rename each call and
 * forward it unchanged.
 */
package app.viewmodel3

import analytics3.Analytics
import rum.sdk.Logger2

/**
 * Where AppViewModel reports the user: the analytics [tracker] and the remote [logger].
 */
class SessionStores(session: Logger2, analytics: Analytics) {
    val tracker: Analytics = analytics
    val logger = RemoteLogger(session)

    class RemoteLogger(private val logger: Logger2) {
        // The device id is given to the logger as its user id.
        fun setDeviceId(deviceId: String) = logger.setUserId(deviceId)

        fun logError(tag: String, message: String, throwable: Throwable) = logger.log(tag, message, throwable)

        // createdAt may be null and is passed on as it is.
        fun updateAccount(createdAt: Long?, userId: String, language: String, region: String) =
            logger.setUserInfo(createdAt, userId, language, region)
    }
}
