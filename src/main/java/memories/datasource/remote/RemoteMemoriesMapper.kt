package memories.datasource.remote

import app.error.ErrorMapper
import java.text.SimpleDateFormat
import java.util.Locale
import app.memories.remote.RemoteMemoriesMedia
import app.memories.remote.RemoteVideoMemory
import time.DateTime
import rum.sdk.Logger2
import social.MediaImage
import app.entities.VideoMemoryEntity
import app.entities.VideoMemoryStatusEntity

public class RemoteMemoriesMapper(
    public val resultHandler: ErrorMapper,
    private val logger: Logger2,
) {
    /**
     * Built on first use with the device's default locale.
     */
    private val dateFormat by lazy { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()) }

    public companion object {
        public fun toMemory(
            media: RemoteMemoriesMedia?
        ): MediaImage? {
            // A null media gives null rather than an image with missing fields.
            media ?: return null
            return MediaImage(
                url = media.url,
                height = media.height,
                width = media.width
            )
        }

        public fun toVideoMemory(
            remoteVideoMemory: RemoteVideoMemory,
        ): VideoMemoryEntity {
            return VideoMemoryEntity(
                id = remoteVideoMemory.id,
                year = remoteVideoMemory.year,
                countdownEndDateMs = remoteVideoMemory.countdownEnd?.let { DateTime.parse(it).toMillis() },
                queuePosition = remoteVideoMemory.queuePosition,
                videoUrl = remoteVideoMemory.videoUrl,
                videoStatus = when (remoteVideoMemory.videoStatus) {
                    "toolate" -> VideoMemoryStatusEntity.TOO_LATE
                    "pending" -> VideoMemoryStatusEntity.PENDING
                    "unavailable" -> VideoMemoryStatusEntity.UNAVAILABLE
                    "done" -> VideoMemoryStatusEntity.DONE
                    "processing" -> VideoMemoryStatusEntity.PROCESSING
                    "nonexistent" -> VideoMemoryStatusEntity.NONEXISTENT
                    else -> null
                },
                generationWindowEndTime = remoteVideoMemory.generationWindowEnd?.let { DateTime.parse(it) }
            )
        }
    }
}
