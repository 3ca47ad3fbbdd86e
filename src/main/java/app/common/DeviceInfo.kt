package app.common

import android.os.Build

/**
 * The Android version the app runs on.
 */
class DeviceInfo {
    val sdkVersion: Int get() = Build.VERSION.SDK_INT
}
