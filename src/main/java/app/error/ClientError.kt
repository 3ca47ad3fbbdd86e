/*
 * Sealed set of failure kinds a client call can end in, each carrying a Throwable, a message, or
 * nothing. ErrorMapper.toClientError builds a few of these from a caught throwable, and
 * toGenericThrowable turns any of them into a GenericThrowable for logging or rethrowing.
 */
package app.error

sealed interface ClientError {
    data class Parsing(val error: Throwable) : ClientError {
        /**
         * Wraps the text in a plain Throwable, so the text becomes that error's message.
         */
        constructor(errorMessage: String) : this(error = Throwable(errorMessage))
    }

    /**
     * The cause may be absent, and toGenericThrowable then passes null on as the cause.
     */
    data class NotAuthenticated(val error: Throwable? = null) : ClientError

    data class ForbiddenRequest(val error: Throwable) : ClientError {
        /**
         * Equality looks only at the error message, so two distinct throwables with the same
         * message, or both with none, are equal; hashCode follows by hashing that message, and a
         * null message hashes to 0.
         */
        override fun equals(other: Any?): Boolean = when (other) {
            is ForbiddenRequest -> error.message == other.error.message
            else -> false
        }

        override fun hashCode(): Int = error.message.hashCode()
    }

    data class NoInternet(val error: Throwable) : ClientError {
        override fun equals(other: Any?): Boolean = when (other) {
            is NoInternet -> error.message == other.error.message
            else -> false
        }

        override fun hashCode(): Int = error.message.hashCode()
    }

    data class Unhandled(val error: Throwable) : ClientError {
        constructor(errorMessage: String) : this(error = Throwable(errorMessage))

        override fun equals(other: Any?): Boolean = when (other) {
            is Unhandled -> error.message == other.error.message
            else -> false
        }

        override fun hashCode(): Int = error.message.hashCode()
    }

    data class CoroutineCancelled(val error: Throwable) : ClientError

    data class UnexpectedError(val cause: Throwable) : ClientError {
        constructor(message: String) : this(cause = Throwable(message))
    }

    data class Unexpected(val error: Throwable) : ClientError

    data class ParseError(val error: Throwable) : ClientError {
        constructor(message: String) : this(error = Throwable(message))
    }

    data class Unknown(val error: Throwable) : ClientError {
        constructor(message: String) : this(error = Throwable(message))
    }

    data class Thrown(val error: Throwable) : ClientError

    data class NetworkError(val error: Throwable) : ClientError

    data class MissingData(val error: Throwable) : ClientError

    data class Unauthorized(val cause: Throwable? = null) : ClientError

    data class Revoked(val cause: Throwable? = null) : ClientError

    data class RetryLimit(val cause: Throwable? = null) : ClientError

    data class Invalid(val message: String) : ClientError

    data class Error(val message: String) : ClientError

    data class Custom(val message: String) : ClientError

    data class Generic(val message: String) : ClientError

    /**
     * Data objects carry nothing; toGenericThrowable reaches its else branch and uses their name,
     * such as Retryable, as the message.
     */
    data object Retryable : ClientError

    data object NotCompleted : ClientError

    data object Ignored : ClientError

    data object Silent : ClientError
}
