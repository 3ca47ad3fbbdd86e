/*
 * Formats a timestamp as a short month, day and year in the order the default locale prefers.
 */
package app.format

import android.text.format.DateFormat

import java.text.SimpleDateFormat
import java.util.Locale

class ShortDateFormatter : DateFormatter {

    override fun format(date: Long): String {
        // Builds a new SimpleDateFormat on every call, so a change of the default locale takes
        // effect on the next call.
        return SimpleDateFormat(
                DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMM d, yyyy")
        ).format(date)
    }

}
