package app.error

import java.io.InterruptedIOException
import javax.net.ssl.SSLException

/**
 * Only NoInternet and CoroutineCancelled are marked not to log; every other case sets shouldLog.
 */
fun ClientError.toGenericThrowable(): GenericThrowable {
    // Parsing prefixes the cause's message; a null message yields "Parsing null".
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
            // SocketTimeoutException extends InterruptedIOException, so timeouts get the "Timeout"
            // message in the second branch.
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
                // Any other throwable passes its own message through, which may be null.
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
    }
}
