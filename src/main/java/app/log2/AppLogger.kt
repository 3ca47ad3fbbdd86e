/*
 * A Logger2 that prints messages to standard output when their level passes a threshold, which
 * starts at INFO and is set to OFF by reset.
 */
package app.log2

import app.log.Logger2
import app.log.Logger2.LogLevel

internal object AppLogger : Logger2 {
    private var level: LogLevel = LogLevel.INFO

    private fun log(logLevel: LogLevel, s: String) {
        // The check relies on LogLevel's ordering: a message prints when the current threshold
        // compares less than or equal to the message's level.
        if (level <= logLevel) {
            println(s)
        }
    }

    override fun reset() {
        level = LogLevel.OFF
    }

    override fun flush() {
        log(LogLevel.INFO, "Skip event for opt out config.")
    }

    override fun logDebug(message: String) {
        log(LogLevel.ERROR, message)
    }

    override fun logInfo(message: String) {
        log(LogLevel.INFO, message)
    }

    override fun logWarning(message: String) {
        log(LogLevel.WARN, message)
    }

}
