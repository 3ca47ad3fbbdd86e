package app.mapper2

import app.entities.NotificationsSettings
import app.notifications.RemoteNotifications

/**
 * Reads the push settings the server sends; a switch the server leaves out reads as on.
 */
class PrivacyMapper {
    fun toPrivacySettings(remote: RemoteNotifications): NotificationsSettings =
        NotificationsSettings(
            mentions = remote.mention ?: true,
            comments = remote.comment ?: true,
            friendRequest = remote.friendRequest ?: true,
            lateEvraRo = remote.late ?: true,
            zensadex = remote.zensadex ?: true,
        )
}
