package trackingdefaults

/**
 * When stored tracking events are sent: every [syncIntervalMs] while the app is in the
 * foreground, as soon as [minBatchSize] are stored, and at start when the oldest is older than
 * [maxEventAgeMs]. A failed send is tried [maxAttempts] times in all.
 */
class TrackingDefaults {
    val syncIntervalMs: Long = 15_000L
    val minBatchSize: Int = 10
    val maxEventAgeMs: Long = 60_000L
    val maxAttempts: Int = 2
}
