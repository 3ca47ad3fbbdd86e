package upload.callabex

import app.data.upload.UploadSignedImageUrl
import kotlinx.coroutines.flow.Flow

interface SignedUrlDataSource {
    /**
     * Returns a Flow, so callers collect SignedUrlResponse values rather than awaiting one result.
     */
    fun requestUploadUrl(
        fileName: String,
        contentType: String,
        image: UploadSignedImageUrl
    ): Flow<SignedUrlResponse>

}
