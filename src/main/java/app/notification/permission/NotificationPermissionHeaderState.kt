/*
 * A header with a required title, an optional subtitle and an optional integer banner.
 */
package app.notification.permission

data class NotificationPermissionHeaderState(
    val title: String,
    val subtitle: String? = null,
    val banner: Int? = null,
)
