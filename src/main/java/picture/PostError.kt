/*
 * Post errors are either a wrapped ClientError or the singleton Missing.
 */
package picture

import app.error.ClientError

sealed interface PostError {
    data class Generic(val cause: ClientError) : PostError
    object Missing : PostError
}
