/*
 * Has the same result type as NewCommentLoadTask but always succeeds with false and does no other
 * work.
 */
package app.notification.load

import app.common.util.Result
import app.error.ClientError
import app.common.util.Success

class NewCommentSkipFallback() {

    suspend operator fun invoke(): Result<ClientError, Boolean> {
        return Success(false)
    }
}
