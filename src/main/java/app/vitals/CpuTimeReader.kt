/*
 * Reads /proc/self/stat and returns its fourteenth space-separated field as a Double, or null if
 * the file is missing or unreadable, or the field is absent or not a number.
 */
package app.vitals

import java.io.File

import fileutils.isExisting
import fileutils.isReadable
import fileutils.readTextOrNull

/** CPU usage of the process, in clock ticks. */
internal class CpuTimeReader : MetricReader {
  private val file = statFile
  override fun read() =
    if (file.isExisting() && file.isReadable()) file.readTextOrNull()?.split(' ')?.getOrNull(13)?.toDoubleOrNull()
    else null

  companion object {
    val statFile = File("/proc/self/stat")
  }
}
