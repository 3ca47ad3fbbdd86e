/*
 * Defines one day in milliseconds, 86,400,000, through a TimeUnit conversion.
 */
package workdatabase

import java.util.concurrent.TimeUnit

val ONE_DAY_MILLIS: Long = TimeUnit.DAYS.toMillis(1)
