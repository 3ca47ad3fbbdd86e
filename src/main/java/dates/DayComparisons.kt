package dates

import java.util.Calendar
import java.util.Date

fun Long.toDate(): Date = Date(this)

/**
 * Compares the calendar days of two dates in the calendar's zone; the calendar's time is kept.
 */
private fun Date.compareDay(other: Date, calendar: Calendar): Int {
    val time = calendar.time
    calendar.time = this
    val day = calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR)
    calendar.time = other
    val otherDay = calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR)
    calendar.time = time
    return day.compareTo(otherDay)
}

fun Date.isSameDay(other: Date, calendar: Calendar): Boolean = compareDay(other, calendar) == 0

fun Date.isBeforeDay(other: Date, calendar: Calendar): Boolean = compareDay(other, calendar) < 0

fun Date.isAfterDay(other: Date, calendar: Calendar): Boolean = compareDay(other, calendar) > 0
