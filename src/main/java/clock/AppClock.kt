package clock

import kronos.b_2
import kronos.d_2

class AppClock(timeSource: d_2) : Clock2 {
    val timeSource: b_2 = timeSource

    override fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    /**
     * Elapsed time comes from the injected time source, but wall time always reads
     * System.currentTimeMillis.
     */
    override fun elapsedRealtime(): Long {
        return timeSource.b()
    }
}
