/*
 * Sealed result holding a ClientError; EmptyResult, declared separately, is its no-cause case.
 */
package app.auth.result

import app.error.ClientError

sealed interface CauseResult {

    data class GenericCause(val cause: ClientError) : CauseResult
}
