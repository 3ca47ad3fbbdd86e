package app.log

interface Logger2 {

    fun flush()

    fun reset()

    // Logs a debug message.
    fun logDebug(message: String)

    // Logs an information message.
    fun logInfo(message: String)

    // Logs a warning message.
    fun logWarning(message: String)

    /**
     * Levels run from least to most severe, with OFF last.
     */
    enum class LogLevel {
        DEBUG, INFO, WARN, ERROR, OFF
    }
}
