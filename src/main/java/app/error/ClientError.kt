package app.error

sealed interface ClientError {
    /**
     * Uses generated equality, which compares the throwable object itself rather than its message.
     */
    data class Parsing(val error: Throwable) : ClientError {
        constructor(errorMessage: String) : this(error = Throwable(errorMessage))
    }

    data class NotAuthenticated(val error: Throwable? = null) : ClientError

    data class ForbiddenRequest(val error: Throwable) : ClientError {
        /**
         * Equal whenever the messages match, even if the throwable types differ; NoInternet and
         * Unhandled follow the same rule.
         */
        override fun equals(other: Any?): Boolean = when (other) {
            is ForbiddenRequest -> error.message == other.error.message
            else -> false
        }
    }

    data class NoInternet(val error: Throwable) : ClientError {
        override fun equals(other: Any?): Boolean = when (other) {
            is NoInternet -> error.message == other.error.message
            else -> false
        }
    }

    data class Unhandled(val error: Throwable) : ClientError {
        constructor(errorMessage: String) : this(error = Throwable(errorMessage))

        override fun equals(other: Any?): Boolean = when (other) {
            is Unhandled -> error.message == other.error.message
            else -> false
        }
    }

    data class CoroutineCancelled(val error: Throwable) : ClientError
}
