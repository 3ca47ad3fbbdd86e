/*
 * Supplies the default time zone's ID as a function value, through one shared instance.
 */
package app.network3

import java.util.TimeZone

class TimeZoneProvider : () -> String {

  companion object {
    private val instance: TimeZoneProvider = TimeZoneProvider()

    fun instance(): TimeZoneProvider = instance
  }

  override fun invoke(): String = TimeZone.getDefault().id
}
