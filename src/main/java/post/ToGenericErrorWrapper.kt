package post

import app.error.ClientError as GenericError
import app.post.remote.ErrorState

/**
 * Always wraps into ErrorState.Generic, so every error gets a state.
 */
internal object ToGenericErrorWrapper : (GenericError) -> ErrorState {
    override fun invoke(it: GenericError): ErrorState {
        return ErrorState.Generic(it)
    }
}
