/*
 * Declares how signed upload URLs are fetched by id: one call for generation uploads and one for
 * post uploads, each with its own error type.
 */
package app.callabex

import app.common.util.Result
import app.data.upload.PostUploadSignedUrl
import app.data.upload.UploadSignedImageUrl
import app.upload.error.GenerationError
import app.upload.error.PostUploadError

/**
 * Source of signed upload URLs
 */
interface CallaBexRemoteDataSource {

    suspend fun getSignedZensadexUploadUrl(id: String): Result<GenerationError, UploadSignedImageUrl>

    suspend fun getSignedPostUploadUrl(id: String): Result<PostUploadError, PostUploadSignedUrl>
}
