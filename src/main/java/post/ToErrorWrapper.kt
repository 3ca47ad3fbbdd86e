/*
 * Wraps any client error into PictureUpdateState.Generic, the fallback used when no specific
 * mapper matches.
 */
package post

import app.error.ClientError as GenericError
import picture.PictureUpdateState

internal object ToErrorWrapper : (GenericError) -> PictureUpdateState {
    override fun invoke(it: GenericError): PictureUpdateState {
        return PictureUpdateState.Generic(it)
    }

}
