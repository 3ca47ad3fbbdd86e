/*
 * After permission is granted, runs checkPermission again and returns whatever it returns.
 */
package app.notificationpermission

internal suspend fun NotificationPermissionViewModel.onPermissionGranted() =
    checkPermission()
