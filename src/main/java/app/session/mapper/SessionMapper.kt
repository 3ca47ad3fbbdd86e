/*
 * Converts signed upload URL data into an UploadSignedImageUrl, parsing expireAt into a kotlinx
 * Instant.
 */
package app.session.mapper

import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.data.upload.UploadSignedImageUrl
import app.error.ClientError
import app.callabex.model.GetSignedUploadUrlData
import kotlinx.datetime.Instant

object SessionMapper {
    fun mapToSession(data: GetSignedUploadUrlData): Result<ClientError, UploadSignedImageUrl> {
        // An unparseable expireAt ends the mapping with a Failure that wraps the parse exception,
        // instead of letting it propagate.
        val parser = try {
            Instant.parse(data.expireAt)
        } catch (e: Throwable) {
            return Failure(ClientError.Unexpected(Throwable(".expireAt cannot be parsed", e)))
        }
        with(data) { return Success(UploadSignedImageUrl(url, parser, path, headers)) }
    }
}
