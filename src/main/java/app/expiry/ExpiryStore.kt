/*
 * Contract for a timestamp stored per key and a per-key freshness check.
 */
package app.expiry

interface ExpiryStore {
    fun getTimestamp(key: String): Long
    fun isFresh(timestamp: Long, key: String): Boolean
}
