/*
 * Converts server memory responses into app entities: a page of photo memories, video memory
 * entities and error states. toMemoriesPage parses each memory's day and builds its three pictures
 * through toMemory, and drops any memory where one of those steps fails. toErrorState hands a
 * throwable to the shared ErrorMapper, with PreconditionFailedMapper for 412 answers and
 * ToRemoteErrorWrapper for the rest. The companion functions need no instance, so other classes
 * such as the video data source call them directly.
 */
package memories.datasource.remote

import app.error.ErrorMapper
import java.text.SimpleDateFormat
import java.util.Locale
import app.memories.remote.RemoteMemoriesMedia
import app.memories.remote.RemoteVideoMemory
import kotlinx.datetime.Instant
import app.entities.Memories
import app.memories.model.MemoriesPage
import app.memories.remote.RemoteGetMemoriesResponse
import app.memories.state.ErrorState
import rum.sdk.Logger2
import app.entities.MediaImage
import app.entities.VideoMemoryEntity
import app.entities.VideoMemoryStatusEntity

public class RemoteMemoriesMapper(
    public val resultHandler: ErrorMapper,
    private val logger: Logger2,
) {
    /**
     * Built on first use, in Locale.US so that the server's fixed format parses under any device locale.
     */
    private val dateFormat by lazy { SimpleDateFormat("yyyy-MM-dd", Locale.US) }

    /**
     * One page of memories; a memory without its three pictures or with an unreadable day is left
     * out.
     */
    fun toMemoriesPage(response: RemoteGetMemoriesResponse, from: String?, to: String?): MemoriesPage =
        MemoriesPage(
            from = from,
            prev = response.prev,
            next = response.next,
            limit = to,
            memories = response.data.mapNotNull { data ->
                val creationTime = runCatching { dateFormat.parse(data.memoryDay)?.time }.getOrNull()
                    ?: return@mapNotNull null
                // creationTime is midnight of memoryDay in the JVM's default time zone, as epoch
                // milliseconds, since the formatter sets no zone; memories that compare equal
                // collapse into one in the final set.
                Memories(
                    id = data.id,
                    isLate = data.isLate,
                    creationTime = creationTime,
                    medias = Memories.Medias(
                        smallPreview = toMemory(data.thumbnail) ?: return@mapNotNull null,
                        primary = toMemory(data.primary) ?: return@mapNotNull null,
                        secondary = toMemory(data.secondary) ?: return@mapNotNull null,
                    ),
                )
            }.toSet(),
        )

    /**
     * A 412 "Precondition Failed" (memories not turned on) is NoError; anything else a GenericError.
     */
    fun toErrorState(error: Throwable): ErrorState =
        resultHandler.mapError(error, PreconditionFailedMapper, ToRemoteErrorWrapper)

    public companion object {
        // Copies url, height and width as they are; a null media yields null, which makes
        // toMemoriesPage skip the whole memory.
        public fun toMemory(
            media: RemoteMemoriesMedia?
        ): MediaImage? {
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
            // countdownEnd and generationWindowEnd must be ISO-8601 instants when present, since
            // Instant.parse throws otherwise and nothing here catches it; a videoStatus outside
            // the exact listed strings, including other casing such as "Done", maps to a null
            // status instead of failing.
            return VideoMemoryEntity(
                id = remoteVideoMemory.id,
                year = remoteVideoMemory.year,
                countdownEndDateMs = remoteVideoMemory.countdownEnd?.let { Instant.parse(it).toEpochMilliseconds() },
                positionInQueue = remoteVideoMemory.queuePosition,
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
                generationWindowEnd = remoteVideoMemory.generationWindowEnd?.let { Instant.parse(it) }
            )
        }
    }
}
