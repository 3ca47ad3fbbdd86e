package app.common

/**
 * Formats a duration for "late of" labels: hours and minutes, minutes alone, or seconds for less
 * than a minute, e.g. 2h05, 12min, 40s.
 */
object DurationFormatter {
    fun format(durationMs: Long): String {
        val totalSeconds = durationMs / 1000
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        return when {
            hours > 0 -> "${hours}h%02d".format(minutes)
            minutes > 0 -> "${minutes}min"
            else -> "${totalSeconds}s"
        }
    }
}
