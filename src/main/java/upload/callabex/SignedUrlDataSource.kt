package upload.callabex

import app.data.upload.UploadSignedImageUrl
import app.data.upload.UploadState
import kotlinx.coroutines.flow.Flow

interface SignedUrlDataSource {
    /**
     * Returns a Flow, so callers collect UploadState values rather than awaiting one result.
     */
    fun requestUploadUrl(
        fileName: String,
        contentType: String,
        image: UploadSignedImageUrl
    ): Flow<UploadState>

}
