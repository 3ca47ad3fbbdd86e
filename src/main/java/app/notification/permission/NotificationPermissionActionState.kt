/*
 * A callback with an optional name and an auto-launch flag, false by default.
 */
package app.notification.permission

data class NotificationPermissionActionState(
    val name: String? = null,
    val action: () -> Unit,
    val isAutoLaunched: Boolean = false,
)
