/*
 * Logger set to NONE that discards every message passed to log.
 */
package logging

class NoOpLogger : Logger2(LogLevel.NONE) {
  override fun log(level: LogLevel, msg: String) {
  }

}
