/*
 * Reports resident memory taken from the VmRSS line of /proc/self/status, scaling kB by 1000, or
 * returns null if the file can't be read or no line matches.
 */
package app.vitals

import java.io.File

import fileutils.isExisting
import fileutils.isReadable
import fileutils.readLinesOrNull

internal class MemoryReader : MetricReader {
  private val file = statusFile
  override fun read(): Double? =
    if (file.isExisting() && file.isReadable()) {
      val lines = file.readLinesOrNull()
      val kiloBytes =
        lines?.mapNotNull { line -> vmRssPattern.find(line)?.groupValues?.getOrNull(1) }?.lastOrNull()?.toDoubleOrNull()
      kiloBytes?.times(1000)
    } else {
      null
    }

  private companion object {
    val statusFile = File("/proc/self/status")
    val vmRssPattern = Regex("VmRSS:\\s+(\\d+) kB")
  }
}
