package app.clock

import kronos.TimeReader

/** What the clock keeps of its last time sync. */
object ClockSnapshot {

    /** The offset found at a sync, with the device's uptime and the time of that sync. */
    data class Snapshot(
        val uptimeMs: Long,
        val offset: Long,
        val syncTimeMs: Long,
        val zone: TimeReader,
    )
}
