/*
 * Saves a clock snapshot's uptime, offset and sync time as three values in a SyncStorage, and
 * rebuilds a snapshot from them on read, with the given TimeReader as its zone. Each method locks
 * this instance, so a get never sees a half-finished set.
 */
package app.clock

import kronos.SyncStorage
import kronos.TimeReader

internal class PersistentSnapshotStore(
    private val clock: SyncStorage,
    private val zone: TimeReader
) : SnapshotStore {

    override fun set(snapshot: ClockSnapshot.Snapshot) = synchronized(this) {
        clock.setUptimeMs(snapshot.uptimeMs)
        clock.setOffset(snapshot.offset)
        clock.setSyncTimeMs(snapshot.syncTimeMs)
    }

    override fun clear() = synchronized(this) {
        clock.clear()
    }

    override fun get(): ClockSnapshot.Snapshot? = synchronized(this) {
        val uptimeMs = clock.getUptimeMs()
        val offset = clock.getOffset()
        val syncTimeMs = clock.getSyncTimeMs()
        // An offset of 0 counts as no stored snapshot, so get returns null even if the other
        // values are set.
        when (offset) {
            0L -> null
            else -> ClockSnapshot.Snapshot(
                uptimeMs = uptimeMs, offset = offset, syncTimeMs = syncTimeMs, zone = zone
            )
        }
    }
}
