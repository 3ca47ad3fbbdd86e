package app.memories.calendar

import app.calendar.Month
import app.collections.ReadOnlyList

/**
 * The short day names heading each month, and the months, most recent first.
 */
data class CalendarData(val dayOfTheWeekNames: ReadOnlyList<String>, val months: ReadOnlyList<Month>)
