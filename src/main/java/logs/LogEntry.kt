package logs

/** One log record that Logger2 hands to every planted tree as it is. */
data class LogEntry(val message: String?, val throwable: Throwable?)
