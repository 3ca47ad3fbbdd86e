/*
 * Wraps any client error into ErrorState.GenericError, the fallback used together with
 * PreconditionFailedMapper.
 */
package memories.datasource.remote

import app.error.ClientError as GenericError
import app.memories.state.ErrorState

internal object ToRemoteErrorWrapper: (GenericError) -> ErrorState {
    override fun invoke(it: GenericError): ErrorState {
        return ErrorState.GenericError(it)
    }
}
