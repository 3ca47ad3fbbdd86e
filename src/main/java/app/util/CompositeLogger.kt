/*
 * Fans each log event out to every wrapped Logger2, in constructor order.
 */
package app.util

import java.util.HashSet
import java.util.LinkedHashMap

/**
 * Combines multiple [Logger2] instances to support logging to multiple targets.
 */
class CompositeLogger(
        vararg val loggers: Logger2,
) : Logger2 {
    override fun log(
            message: String,
            cause: Throwable?,
            context: LinkedHashMap<String, Any?>?,
            audiences: HashSet<*>?,
            samplingRate: Long?,
    ) {
        // An exception from one logger skips the rest; with no loggers, nothing happens.
        for (logger in loggers) {
            logger.log(message, cause, context, audiences, samplingRate)
        }
    }
}
