/*
 * Reads wall-clock time from the system and elapsed time from the injected time source.
 */
package clock

import kronos.TimeReader
import kronos.KronosClock

class AppClock(timeSource: KronosClock) : Clock2 {
    val timeSource: TimeReader = timeSource

    override fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    override fun elapsedRealtime(): Long {
        return timeSource.b()
    }
}
