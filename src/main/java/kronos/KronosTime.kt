/*
 * Holds a millisecond timestamp and a nullable time since the last sync.
 */
package kronos

public data class KronosTime(
    val posixTimeMs: Long,
    val timeSinceLastNtpSyncMs: Long?
)
