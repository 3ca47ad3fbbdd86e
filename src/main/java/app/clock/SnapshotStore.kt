/*
 * Contract for saving, clearing and reading one optional clock snapshot.
 */
package app.clock

interface SnapshotStore {
    fun set(snapshot: ClockSnapshot.Snapshot)
    fun clear()
    fun get(): ClockSnapshot.Snapshot?
}
