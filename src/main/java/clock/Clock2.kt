/*
 * Declares the two time readings, wall-clock and elapsed, that every clock supplies.
 */
package clock

interface Clock2 {
    fun currentTimeMillis(): Long
    fun elapsedRealtime(): Long
}
