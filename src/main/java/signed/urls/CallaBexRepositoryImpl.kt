/*
 * Hands out signed upload URLs by reusing one cached in SyncRepository while it is valid at the
 * current instant, and otherwise fetching a fresh one remotely and caching it only on success.
 * Post URLs are cached as events holding a primary and a secondary URL, while zensadex URLs are
 * cached as payloads. File uploads bypass the cache.
 */
package signed.urls

import app.common.util.Result
import app.common.util.Success
import app.data.upload.PostUploadSignedUrl
import app.data.upload.UploadSignedImageUrl
import app.callabex.CallaBexRemoteDataSource
import app.sync.SyncRepository
import app.time.EpochSource
import app.time.toInstant
import app.upload.error.GenerationError
import app.upload.error.PostUploadError
import javax.inject.Inject
import upload.callabex.SignedUrlDataSource

/**
 * Cached URLs live in SyncRepository, held here as remoteDataSource. The boolean flag selects the
 * zensadex slot (false) or the instant-zensadex slot (true), so the two never overwrite each
 * other.
 */
class CallaBexRepositoryImpl @Inject constructor(
    private val remoteDataSource: SyncRepository,
    private val localDataSource: SignedUrlDataSource,
    private val callaBexApi: CallaBexRemoteDataSource,
    private val timeZoneProvider: EpochSource,
) : CallaBexRepository {

    /**
     * A payload from slot false is returned only if isValid holds for the instant from
     * timeZoneProvider, and a missing or expired one falls through to the network.
     */
    override suspend fun getSignedZensadexUploadUrl(
        uid: String
    ): Result<GenerationError, UploadSignedImageUrl> {
        val cachedResult = remoteDataSource.pollPayload(false)
        if (cachedResult != null && cachedResult.isValid(timeZoneProvider.toInstant())) {
            return Success(cachedResult)
        }
        val remoteResult = callaBexApi.getSignedZensadexUploadUrl(uid)
        // Only a Success is cached, so a failed fetch stores nothing and its error reaches the
        // caller unchanged.
        if (remoteResult is Success) {
            remoteDataSource.sendPayload(remoteResult.value, false)
        }
        return remoteResult
    }

    /**
     * Same flow as the zensadex method, but reading and writing slot true.
     */
    override suspend fun getSignedInstantZensadexUploadUrl(
        uid: String
    ): Result<GenerationError, UploadSignedImageUrl> {
        val cachedResult = remoteDataSource.pollPayload(true)
        if (cachedResult != null && cachedResult.isValid(timeZoneProvider.toInstant())) {
            return Success(cachedResult)
        }
        val remoteResult = callaBexApi.getSignedZensadexUploadUrl(uid)
        if (remoteResult is Success) {
            remoteDataSource.sendPayload(remoteResult.value, true)
        }
        return remoteResult
    }

    /**
     * Returns localDataSource's Flow of UploadState directly.
     */
    override suspend fun uploadSignedFile(
        uid: String,
        path: String,
        signedUrl: UploadSignedImageUrl
    ) = localDataSource.requestUploadUrl(uid, path, signedUrl)

    override suspend fun saveCachedUrl() {
        remoteDataSource.flushConfigs()
    }

    override suspend fun deleteCachedUrl() {
        remoteDataSource.flushPayloads()
    }

    /**
     * The cached pair is reused only if both URLs are valid, so if either has expired both are
     * fetched again together.
     */
    override suspend fun getSignedPostUploadUrl(uid: String): Result<PostUploadError, PostUploadSignedUrl> {
        val cachedResult = remoteDataSource.drainEvent()
        if (cachedResult != null) {
            // both urls are checked against the same instant
            val now = timeZoneProvider.toInstant()
            if (cachedResult.primary.isValid(now)
                && cachedResult.secondary.isValid(now)
            ) {
                return Success(cachedResult)
            }
        }
        val remoteResult = callaBexApi.getSignedPostUploadUrl(uid)
        if (remoteResult is Success) {
            remoteDataSource.sendEvent(remoteResult.value)
        }
        return remoteResult
    }

    /**
     * This only flushes the post URL events. Zensadex payloads are cleared through
     * deleteCachedUrl.
     */
    override suspend fun clearCache() {
        remoteDataSource.flushEvents()
    }
}
