package app.common

import android.os.Build

/**
 * Screenshots are found by reading the media store's file paths, which needs the storage
 * permission; the app asks for it only up to Android 10 (see PermissionGroups).
 */
object ScreenshotSupport {
    val isSupported: Boolean
        get() = Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q
}
