package app.calendar

import app.collections.ReadOnlyList

/**
 * One month of the memories calendar: its title and its weeks.
 */
data class Month(val name: String, val days: ReadOnlyList<WeekRow>)
