/*
 * Picks an ErrorState from the server error key alone: "old-post" gives Unknown and
 * "too-many-deletions" gives NoData. Any other key, or no error at all, gives null, so that a
 * fallback wrapper can apply.
 */
package post

import app.error.EvraRoNetworkError as ServerError
import app.post.remote.ErrorState

internal object OldPostErrorMapper : (Int, ServerError?) -> ErrorState? {
    override fun invoke(code: Int, serverError: ServerError?): ErrorState? {
        return when (serverError?.errorKey) {
            "old-post" -> {
                ErrorState.Unknown
            }

            "too-many-deletions" -> {
                ErrorState.NoData
            }

            else -> {
                null
            }
        }
    }
}
