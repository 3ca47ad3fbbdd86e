/*
 * Groups the calendar, date index, formatter, page dependencies and epoch source passed to a
 * memory screen.
 */
package app.memory

import app.time.EpochSource
import java.util.Calendar

class MemoryScreenDependencies(
    val calendar: Calendar,
    val dateIndex: MemoriesByDate,
    val formatters: CalendarFormatter,
    val helper: MemoryPageDependencies,
    val settings: EpochSource
)
