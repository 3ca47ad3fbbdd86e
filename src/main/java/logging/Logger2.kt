/*
 * Abstract logger: isLoggable passes levels at or above the configured one, by enum order.
 */
package logging

/**
 * Simple abstract logger.
 */
abstract class Logger2(private val level: LogLevel) {

  fun isLoggable(level: LogLevel): Boolean {
    return this.level.compareTo(level) <= 0
  }

  abstract fun log(level: LogLevel, msg: String)
}
