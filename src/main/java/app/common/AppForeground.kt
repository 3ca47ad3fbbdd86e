package app.common

import android.app.ActivityManager

/**
 * Whether the app's process is in the foreground, as the system ranks it.
 */
object AppForeground {
    fun isAppInForeground(): Boolean {
        val processInfo = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(processInfo)
        return processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    }
}
