/*
 * Sealed picture-update state whose Generic case wraps a ClientError, while Done and Idle sit in
 * sibling files.
 */
package picture

import app.error.ClientError

sealed interface PictureUpdateState {
    data class Generic(val cause: ClientError) : PictureUpdateState
}
