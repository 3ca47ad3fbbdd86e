/*
 * Suspending contract for storing, reading and clearing upload payloads and post events; the
 * Boolean parameters choose which payload store a call writes to or reads from.
 */
package app.sync

import app.data.upload.PostUploadSignedUrl
import app.data.upload.UploadSignedImageUrl

interface SyncRepository {
    suspend fun sendEvent(signedUrl: PostUploadSignedUrl)
    suspend fun sendPayload(payload: UploadSignedImageUrl, priority: Boolean)
    suspend fun flushEvents()
    suspend fun flushPayloads()
    suspend fun flushConfigs()
    suspend fun drainEvent(): PostUploadSignedUrl?
    suspend fun pollPayload(useSecondary: Boolean): UploadSignedImageUrl?
}
