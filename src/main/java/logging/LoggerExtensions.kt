/*
 * Every helper ends in Logger2.log with a text of the form "error in <function>: <throwable
 * message>" or "warning in ...", the throwable itself and a params map. The forms taking the
 * logger as first argument forward to the extensions, and those with @JvmName reach Java under
 * those names. The Result helpers choose the logged form by the failure's type and key any extra
 * arguments as param0, param1 and so on.
 */
package logging

import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.error.ClientError
import rum.sdk.Logger2

// Helpers that report an error or warning of one call ("tag" is the class, "function" the call)
// to an injected Logger2; a ClientError is logged through its text.

fun Logger2.logError(tag: String, function: String, t: Throwable?, params: Map<String, Any?> = emptyMap()) =
    log(tag, "error in $function: ${t?.message}", t, params)

/**
 * The error becomes a Throwable whose message is its toString, so the text reads "error in
 * <function>: <error>".
 */
fun Logger2.logError(tag: String, function: String, error: ClientError, params: Map<String, Any?> = emptyMap()) =
    logError(tag, function, Throwable(error.toString()), params)

/**
 * With no throwable the text ends in null, e.g. "warning in load: null".
 */
fun Logger2.logWarning(tag: String, function: String, t: Throwable? = null, params: Map<String, Any?> = emptyMap()) =
    log(tag, "warning in $function: ${t?.message}", t, params)

fun Logger2.logThrowable(tag: String, function: String, t: Throwable?) = logError(tag, function, t)

fun Logger2.logGenericError(tag: String, function: String, error: ClientError, params: Map<String, Any?> = emptyMap()) =
    logError(tag, function, error, params)

/**
 * Java calls both of these logErrorTo.
 */
@JvmName("logErrorTo")
fun logError(logger: Logger2, tag: String, logPoint: String, t: Throwable?) = logger.logError(tag, logPoint, t)

@JvmName("logErrorTo")
fun logError(logger: Logger2, tag: String, logPoint: String, error: ClientError) = logger.logError(tag, logPoint, error)

/**
 * message takes the function's place in the text: "warning in <message>: ...".
 */
@JvmName("logWarningTo")
fun logWarning(logger: Logger2, className: String, message: String, t: Throwable?) = logger.logWarning(className, message, t)

@JvmName("logThrowableTo")
fun logThrowable(logger: Logger2, tag: String, function: String, t: Throwable?) = logger.logError(tag, function, t)

fun logException(logger: Logger2, tag: String, logPoint: String, t: Throwable?) = logger.logError(tag, logPoint, t)

fun logClientError(logger: Logger2, tag: String, function: String, error: ClientError) = logger.logError(tag, function, error)

fun logFailure(logger: Logger2, className: String, message: String, t: Throwable?) = logger.logError(className, message, t)

/** Logs [result] when it is a [Failure]; a success is not logged. */
fun logFailure(result: Result<*, *>, logger: Logger2, className: String, methodName: String) {
    // No extra arguments are passed, so the failure is logged with an empty params map.
    if (result is Failure) logger.logFailureValue(className, methodName, result.value, emptyArray())
}

/** Logs a success as info and a failure as an error, then hands [result] back. */
fun <E, T> Result<E, T>.logResult(
    logger: Logger2,
    className: String,
    methodName: String,
    vararg params: Any?,
): Result<E, T> {
    when (this) {
        is Success -> logger.log(className, "$methodName: success", null, paramsOf(params))
        is Failure -> logger.logFailureValue(className, methodName, value, params)
    }
    // The same instance comes back, so the call can sit inside a chain.
    return this
}

@JvmName("logResultOf")
fun <E, T> logResult(result: Result<E, T>, logger: Logger2, className: String, methodName: String): Result<E, T> =
    result.logResult(logger, className, methodName)

/**
 * A string failure such as "timeout" becomes Throwable("timeout") and logs as "error in load:
 * timeout".
 */
private fun Logger2.logFailureValue(className: String, methodName: String, error: Any?, params: Array<out Any?>) =
    when (error) {
        is Throwable -> logError(className, methodName, error, paramsOf(params))
        is ClientError -> logError(className, methodName, error, paramsOf(params))
        else -> logError(className, methodName, Throwable(error.toString()), paramsOf(params))
    }

/**
 * Arguments are keyed by position: (42, null) gives param0=42 and param1=null; no arguments give
 * an empty map.
 */
private fun paramsOf(params: Array<out Any?>): Map<String, Any?> =
    params.withIndex().associate { (index, value) -> "param$index" to value }
