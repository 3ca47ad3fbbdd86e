package app.domain.username

import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import result.FetchResult
import result.Refused

/**
 * The rules a new username must follow before it is sent: 3 to 30 characters, each a lowercase
 * letter, a digit, a dot or an underscore.
 */
class UsernameChecker {

    /**
     * Terminal.TerminalTimeout for a character that is not allowed, Refused for a bad length.
     */
    fun check(username: String): Result<FetchResult.Failure, String> = when {
        !ALLOWED.matches(username) -> Failure(FetchResult.Failure.Terminal.TerminalTimeout)
        username.length !in MIN_LENGTH..MAX_LENGTH -> Failure(Refused)
        else -> Success(username)
    }

    private companion object {
        val ALLOWED = Regex("[a-z0-9._]*")
        const val MIN_LENGTH = 3
        const val MAX_LENGTH = 30
    }
}
