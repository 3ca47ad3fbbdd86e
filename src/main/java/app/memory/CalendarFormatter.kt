package app.memory

import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.util.Calendar
import java.util.Locale

class CalendarFormatter(val locale: Locale, val calendar: Calendar, val itemFactory: MemoryCardFactory, val dateIndex: MemoriesByDate) {
    /**
     * "E" gives the short day name in the locale, and "MMMM yyyy" gives the full month name and
     * year.
     */
    val dayFormat = SimpleDateFormat("E", this.locale)
    val monthFormat = SimpleDateFormat("MMMM yyyy", this.locale)

    /**
     * The Calendar constant of a day of the week (MONDAY gives Calendar.MONDAY, that is 2).
     */
    fun toCalendarDay(day: DayOfWeek): Int = day.value % 7 + 1
}
