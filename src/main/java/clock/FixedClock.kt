/*
 * Returns zero for both readings, so this clock never moves forward.
 */
package clock

class FixedClock : Clock2 {
    override fun elapsedRealtime(): Long {
        return 0
    }

    override fun currentTimeMillis(): Long {
        return 0
    }
}
