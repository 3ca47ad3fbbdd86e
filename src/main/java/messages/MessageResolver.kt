package messages

import app.common.util.Result

/**
 * Title and body are resolved by separate calls, each with its own Result.
 */
interface MessageResolver {
    fun resolveTitle(message: String): Result<Throwable, String>
    fun resolveBody(message: String): Result<Throwable, String>
}
