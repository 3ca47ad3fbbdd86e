/*
 * Reads, writes and clears an offset, an uptime and a sync time, each held as a Long.
 */
package kronos

internal interface SyncStorage {
    fun getOffset(): Long
    fun getUptimeMs(): Long
    fun getSyncTimeMs(): Long

    fun setOffset(offset: Long)
    fun setUptimeMs(uptime: Long)
    fun setSyncTimeMs(ms: Long)

    fun clear()
}
