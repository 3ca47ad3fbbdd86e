/*
 * Chunks a stream of day cells, nulls allowed, into week rows whose length is the calendar's
 * maximum DAY_OF_WEEK value.
 */
package app.calendar

import java.util.Calendar
import com.google.android.gms.internal.firebase_auth_api.toImmutableList

class WeekBuilder(calendar: Calendar) {
    val weeks = ArrayList<WeekRow>()

    var pendingDays = ArrayList<DayCell?>()

    /**
    Get number of days per week
     */
    val daysPerWeek = calendar.getActualMaximum(Calendar.DAY_OF_WEEK)

    fun addDay(day: DayCell?) {
        pendingDays.add(day)
        if (pendingDays.size == daysPerWeek) {
            weeks += WeekRow(pendingDays.toImmutableList())
            // Start a fresh buffer; a partly filled week stays pending until it fills.
            pendingDays = ArrayList()
        }
    }
}
