package app.startup

import android.os.Handler
import android.os.Looper
import app.anr.AnrWatchdog

/**
 * Starts what must run for the whole life of the process once the application is created: the
 * watchdog that reports the main thread not responding.
 */
class StartupManager {
    fun start() {
        Thread(AnrWatchdog(Handler(Looper.getMainLooper())), "AnrWatchdog").apply {
            // The watchdog must never keep the process alive on its own.
            isDaemon = true
            start()
        }
    }
}
