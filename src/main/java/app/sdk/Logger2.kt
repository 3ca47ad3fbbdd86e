package app.sdk

/**
 * An interface for logging messages to targeted audiences.
 */
interface Logger2 {

    /**
     * Logs a message at a specific [Audience].
     * @param level the [Level2] to be applied to the message.
     * @param to the target [Audience].
     * @param message the message to be logged.
     * @param throwable optional throwable to be attached to the log.
     */
    fun logTo(
        level: Level2,
        to: Audience,
        message: String,
        throwable: Throwable?
    )

    /**
     * Logs a message at the provided list of [Audience].
     * @param level the [Level2] to be applied to the message.
     * @param to the list of targeted [Audience].
     * @param message the message to be logged.
     * @param throwable optional throwable to be attached to the log.
     */
    fun log(
        level: Level2,
        to: List<Audience>,
        message: String,
        throwable: Throwable?
    )

    /**
     * An enum value defining the level of a log message.
     */
    enum class Level2 {
        /**
         * The level for any verbose message.
         */
        VERBOSE,

        /**
         * The level for any debug message.
         */
        DEBUG,

        /**
         * The level for any info message.
         */
        INFO,

        /**
         * The level for any warning message.
         */
        WARN,

        /**
         * The level for any error message.
         */
        ERROR,
    }

    /**
     * An enum value defining the target of the log message.
     */
    enum class Audience {
        /**
         * Value defining that the log message should be targeted to the user of the app.
         */
        USER,

        /**
         * Value defining that the log message should be targeted to the maintainer of the app.
         */
        MAINTAINER,

        /**
         * Value defining that the log message should be targeted to telemetry.
         */
        TELEMETRY,
    }
}
