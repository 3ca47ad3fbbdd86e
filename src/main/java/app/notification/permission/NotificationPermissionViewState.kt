package app.notification.permission

import kotlinx.collections.immutable.ImmutableList as o_2

/**
 * A notification permission view state:
 * - [headerState] is the header section of the view state
 * - [actionState] is an optional action state
 */
data class NotificationPermissionViewState(
    val headerState: NotificationPermissionHeaderState,
    val bulletPoints: o_2<NotificationPermissionBulletPoint>?,
    val actionState: NotificationPermissionActionState?,
    val skipAction: () -> Unit,
)
