/*
 * Contract for a clock source: read the current time, sync it, and shut it down.
 */
package app.clock

import kronos.KronosTime

interface ClockEngine {
    fun getClock(): KronosTime
    fun sync()
    fun shutdown()
}
