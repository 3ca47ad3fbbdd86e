/*
 * On skip, tracks the skipped event and then moves the profile to its next step. Only a Success
 * result is sent to permissionChecker, and any other result is ignored.
 */
package app.notificationpermission

import app.common.util.Success
import notification3.NotificationEvent

internal suspend fun NotificationPermissionViewModel.onClickSkipCoroutine() {
    preferences.track(NotificationEvent.GrantAccessNotificationSkipped)
    val next = permissionRepository.profile.goToNextStep()
    if (next is Success) {
        permissionChecker.send(next.value)
    }
}
