/*
 * Measures how far an instant lies from the EpochSource's time, in whole days, weeks, months or
 * years, and checks whether it shares that time's calendar month or day. Every conversion uses the
 * device's default time zone, read again on each call.
 */
package app.fof.dates

import app.time.EpochSource
import app.time.toInstant
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.until

class DayCounter(val dateHolder: EpochSource) {

    /**
     * Both instants become local date-times in the same zone, and only year and month number are
     * compared, so day and time of day are ignored.
     */
    fun isSameMonth(instant: Instant): Boolean {
        val otherMonth = instant.toLocalDateTime(TimeZone.currentSystemDefault())
        val year = otherMonth.year
        val month = otherMonth.monthNumber

        val now = dateHolder.toInstant().toLocalDateTime(TimeZone.currentSystemDefault())
        val currentYear = now.year
        val currentMonth = now.monthNumber

        return year == currentYear && month == currentMonth
    }

    /**
     * Counts whole days from instant up to the source's time, dropping any partial day: 36 hours
     * earlier gives 1, and an instant after the source's time gives a negative count.
     */
    fun daysSinceStart(instant: Instant): Int = instant.until(
        dateHolder.toInstant(),
        DateTimeUnit.DAY,
        TimeZone.currentSystemDefault()
    ).toInt()

    /** The clock the counts are taken against. */
    val clock: EpochSource get() = dateHolder

    fun monthsSince(instant: Instant): Int = instant.until(
        dateHolder.toInstant(),
        DateTimeUnit.MONTH,
        TimeZone.currentSystemDefault()
    ).toInt()

    fun yearsSince(instant: Instant): Int = instant.until(
        dateHolder.toInstant(),
        DateTimeUnit.YEAR,
        TimeZone.currentSystemDefault()
    ).toInt()

    fun weeksSinceStart(instant: Instant): Int = instant.until(
        dateHolder.toInstant(),
        DateTimeUnit.WEEK,
        TimeZone.currentSystemDefault()
    ).toInt()

    /** Whether [instant] falls on the current day, in the device's current time zone. */
    fun isToday(instant: Instant): Boolean =
        instant.toLocalDateTime(TimeZone.currentSystemDefault()).date ==
            dateHolder.toInstant().toLocalDateTime(TimeZone.currentSystemDefault()).date
}
