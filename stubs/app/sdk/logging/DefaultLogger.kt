// Stand-in for the monitoring SDK's own internal logger (Datadog), which cannot be had: it writes
// each message to logcat at its level, whatever the audience.
package app.sdk.logging

import android.util.Log
import app.sdk.Logger2

class DefaultLogger : Logger2 {
    override fun logTo(level: Logger2.Level2, to: Logger2.Audience, message: String, throwable: Throwable?) =
        log(level, listOf(to), message, throwable)

    override fun log(level: Logger2.Level2, to: List<Logger2.Audience>, message: String, throwable: Throwable?) {
        Log.println(Log.VERBOSE + level.ordinal, "sdk", message + (throwable?.let { "\n" + Log.getStackTraceString(it) } ?: ""))
    }
}
