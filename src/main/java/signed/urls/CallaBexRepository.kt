package signed.urls

import app.common.util.Result
import app.data.upload.PostUploadSignedUrl
import app.data.upload.UploadSignedImageUrl
import app.data.upload.UploadState
import kotlinx.coroutines.flow.Flow
import app.upload.error.GenerationError
import app.upload.error.PostUploadError

/**
 * Each getter first returns a cached URL while it is still valid. Otherwise it generates a new
 * one, and only a successful result is cached.
 */
interface CallaBexRepository {

    /**
     * return the cached signed url if it is still valid or generate a new signed url for the specified [uid]
     */
    suspend fun getSignedPostUploadUrl(uid: String): Result<PostUploadError, PostUploadSignedUrl>

    /**
     * return the cached signed url if it is still valid or generate a new signed url for the specified [uid]
     */
    suspend fun getSignedZensadexUploadUrl(uid: String): Result<GenerationError, UploadSignedImageUrl>

    /**
     * return the cached signed url if it is still valid or generate a new signed url for the specified [uid]
     */
    suspend fun getSignedInstantZensadexUploadUrl(uid: String): Result<GenerationError, UploadSignedImageUrl>

    /**
     * In the implementation this delegates to SyncRepository.flushConfigs.
     */
    suspend fun saveCachedUrl()

    /**
     * In the implementation this delegates to SyncRepository.flushPayloads, the store used for the
     * zensadex URLs.
     */
    suspend fun deleteCachedUrl()

    /**
     * Clears the cached signed urls
     */
    suspend fun clearCache()

    /**
     * Uploads the file at [path] using the provided [signedUrl]
     */
    suspend fun uploadSignedFile(uid: String, path: String, signedUrl: UploadSignedImageUrl): Flow<UploadState>
}
