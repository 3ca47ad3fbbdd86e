package calendars

import java.util.Calendar

/**
 * Sets the time of day to midnight, in place.
 */
fun Calendar.truncateTime() {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}

/**
 * A new calendar at midnight of this calendar's day; this one is left as it is.
 */
fun Calendar.startOfDay(): Calendar = (clone() as Calendar).apply { truncateTime() }

/**
 * A new calendar at midnight of the day after this calendar's day.
 */
fun Calendar.nextDay(): Calendar = startOfDay().apply { add(Calendar.DAY_OF_MONTH, 1) }

/**
 * The seven days of this calendar's week, starting on firstDayOfWeek (a Calendar day constant).
 */
fun Calendar.daysOfTheWeek(firstDayOfWeek: Int): List<Calendar> {
    val start = startOfDay().apply { set(Calendar.DAY_OF_WEEK, firstDayOfWeek) }
    return List(7) { day -> (start.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, day) } }
}
