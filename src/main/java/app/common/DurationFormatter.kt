package app.common

/**
 * Short text for a duration given in milliseconds, such as how late a post was taken: "45s",
 * "12min", "2h" or "2h 5min".
 */
object DurationFormatter {
    fun format(durationMillis: Long): String {
        val totalSeconds = durationMillis / 1000L
        val hours = totalSeconds / 3600L
        val minutes = totalSeconds % 3600L / 60L
        return when {
            hours > 0L -> if (minutes > 0L) "${hours}h ${minutes}min" else "${hours}h"
            minutes > 0L -> "${minutes}min"
            else -> "${totalSeconds}s"
        }
    }
}
