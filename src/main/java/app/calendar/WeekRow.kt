package app.calendar

import app.collections.ReadOnlyList

/**
 * One row of a memories calendar; a null day is an empty cell.
 */
data class WeekRow(val days: ReadOnlyList<DayCell?>)
