/*
 * Each member forwards to the matching Logger2 extension in LoggerExtensions, with no extra
 * parameters.
 */
package logging

import app.common.util.Result
import app.error.ClientError
import rum.sdk.Logger2

/** The same helpers as in LoggerExtensions, called as Logs.logError(logger, ...). */
object Logs {
    fun logError(logger: Logger2, tag: String, function: String, t: Throwable?) = logger.logError(tag, function, t)

    fun logError(logger: Logger2, tag: String, function: String, error: ClientError) = logger.logError(tag, function, error)

    fun logWarning(logger: Logger2, tag: String, function: String, t: Throwable?) = logger.logWarning(tag, function, t)

    /**
     * Logs a success as well as a failure, and returns the same result.
     */
    fun <E, T> logResult(result: Result<E, T>, logger: Logger2, tag: String, function: String): Result<E, T> =
        result.logResult(logger, tag, function)
}
