/*
 * Maps caught throwables to ClientError cases and ClientError cases back to GenericThrowable. A
 * failure usually enters ErrorMapper.toClientError, which unwraps NetworkFailure and
 * GenericErrorThrowableWrapper and sorts the rest by HTTP status or exception type, while mapError
 * lets a caller claim a server answer first. toGenericThrowable then sets the message and whether
 * the error should be logged.
 */
package app.error

import java.io.IOException
import java.io.InterruptedIOException
import javax.net.ssl.SSLException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.SerializationException
import retrofit2.HttpException

/**
 * Only NoInternet and CoroutineCancelled are marked not to log; every case without a branch of its
 * own gets a null cause and its toString as message, for example Invalid(message=x).
 */
fun ClientError.toGenericThrowable(): GenericThrowable {
    return when (this) {
        is ClientError.Parsing -> GenericThrowable(
            shouldLog = true,
            cause = error,
            message = "Parsing ${this.error.message}",
        )

        is ClientError.ForbiddenRequest -> GenericThrowable(
            shouldLog = true,
            cause = error,
            message = "ForbiddenRequest",
        )

        is ClientError.NoInternet -> GenericThrowable(
            shouldLog = false,
            cause = error,
            message = "NoInternet",
        )

        is ClientError.NotAuthenticated -> GenericThrowable(
            shouldLog = true,
            cause = error,
            message = "NotAuthenticated",
        )

        is ClientError.Unhandled -> {
            // An SSLException yields SSLPinning and an InterruptedIOException, such as a socket
            // timeout, yields Timeout; any other Unhandled error keeps its own message, which may
            // be null.
            if (error is SSLException) {
                GenericThrowable(
                    shouldLog = true,
                    cause = error,
                    message = "SSLPinning",
                )
            } else if (error is InterruptedIOException) {
                GenericThrowable(
                    shouldLog = true,
                    cause = error,
                    message = "Timeout",
                )
            } else {
                GenericThrowable(
                    shouldLog = true,
                    cause = error,
                    message = error.message,
                )
            }
        }

        is ClientError.CoroutineCancelled -> GenericThrowable(
            shouldLog = false,
            cause = error,
            message = "CoroutineCancelled",
        )

        else -> GenericThrowable(
            shouldLog = true,
            cause = null,
            message = toString(),
        )
    }
}

/**
 * Turns what a server call failed with into a ClientError; an answer with a known status code and
 * error body can first be matched to a caller's own error.
 */
class ErrorMapper {

    /**
     * Branch order matters: GenericErrorThrowableWrapper, InterruptedIOException and SSLException
     * are all IOExceptions and would otherwise end as NoInternet. CallError is unwrapped by
     * recursing on its cause.
     */
    fun toClientError(throwable: Throwable): ClientError = when (throwable) {
        is GenericErrorThrowableWrapper -> throwable.error
        is NetworkFailure.Network -> when (throwable.errorCode) {
            // A Network failure with code 401 becomes NotAuthenticated, 403 becomes
            // ForbiddenRequest, and any other code, such as 500, becomes Unhandled.
            401 -> ClientError.NotAuthenticated(throwable)
            403 -> ClientError.ForbiddenRequest(throwable)
            else -> ClientError.Unhandled(throwable)
        }
        is NetworkFailure.CallError -> toClientError(throwable.cause)
        is HttpException -> when (throwable.code()) {
            401 -> ClientError.NotAuthenticated(throwable)
            403 -> ClientError.ForbiddenRequest(throwable)
            else -> ClientError.Unhandled(throwable)
        }
        is CancellationException -> ClientError.CoroutineCancelled(throwable)
        is SerializationException -> ClientError.Parsing(throwable)
        // Timeouts and SSL failures stay Unhandled so toGenericThrowable can name them.
        is InterruptedIOException, is SSLException -> ClientError.Unhandled(throwable)
        is IOException -> ClientError.NoInternet(throwable)
        else -> ClientError.Unhandled(throwable)
    }

    /**
     * Gives the same result as toClientError.
     */
    fun map(failure: Throwable): ClientError = toClientError(failure)

    fun mapThrowable(throwable: Throwable): ClientError = toClientError(throwable)

    /**
     * [matcher] gets the status code and error body of a server answer and may name a specific
     * error; otherwise [factory] wraps the ClientError.
     */
    fun <R> mapError(
        failure: Throwable,
        matcher: (Int, EvraRoNetworkError?) -> R?,
        factory: (ClientError) -> R,
    ): R {
        // Only Network failures carry a status code and body; a null from matcher, say for code
        // 500, falls through to factory(Unhandled).
        if (failure is NetworkFailure.Network) {
            matcher(failure.errorCode, failure.networkError)?.let { return it }
        }
        return factory(toClientError(failure))
    }

    /**
     * JvmName keeps this extension's JVM signature from clashing with toClientError(Throwable).
     */
    @JvmName("toClientErrorOf")
    fun Throwable.toClientError(): ClientError = toClientError(this)

    @JvmName("mapErrorOf")
    fun <R> Throwable.mapError(matcher: (Int, EvraRoNetworkError?) -> R?, factory: (ClientError) -> R): R =
        mapError(this, matcher, factory)
}
