/*
 * Maps a server error whose key is "already-deleted" to Idle, and every other case to Done, even a
 * null error; the HTTP code is ignored.
 */
package post

import app.error.EvraRoNetworkError as ServerError
import picture.Done
import picture.Idle
import picture.PictureUpdateState

internal object AlreadyDeletedMapper : (Int, ServerError?) -> PictureUpdateState {
    override fun invoke(code: Int, serverError: ServerError?): PictureUpdateState {
        return if (serverError?.errorKey == "already-deleted") {
            Idle
        } else {
            Done
        }
    }
}
