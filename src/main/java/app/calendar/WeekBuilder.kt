package app.calendar

import cells.DayCell
import cells.WeekRow
import com.google.android.gms.internal.firebase_auth_api.q0_2
import java.util.Calendar

class WeekBuilder(calendar: Calendar) {
    val weeks = ArrayList<WeekRow>()

    var pendingDays = ArrayList<DayCell>()

    /**
    Get number of days per week
     */
    val daysPerWeek = calendar.getActualMaximum(Calendar.DAY_OF_WEEK)

    fun addDay(day: DayCell) {
        pendingDays.add(day)
        // A row is emitted once exactly daysPerWeek days accumulate; a trailing partial week stays
        // in pendingDays.
        if (pendingDays.size == daysPerWeek) {
            weeks += WeekRow(q0_2.D0(pendingDays))
            pendingDays = ArrayList()
        }
    }
}
