/*
 * Narrows each VideoMemoryEntities emission to the videos still being processed or queued, keeping
 * their order. It forwards the list downstream even when it is empty.
 */
package lordaro

import app.entities.VideoMemoryEntities
import app.entities.VideoMemoryEntity
import app.entities.VideoMemoryStatusEntity
import kotlinx.coroutines.flow.FlowCollector

internal class PendingVideosFilter<T>(
  private val downstream: FlowCollector<List<VideoMemoryEntity>>
) : FlowCollector<T> {

  override suspend fun emit(value: T) {
    // Any other value type makes this cast throw.
    val orderedList = (value as VideoMemoryEntities).videoList

    val pendingVideoList = orderedList.filter { video ->
      val videoState = video.videoStatus
      val enqueueSize = video.positionInQueue

      // Pending videos are kept unless their known queue position is above 2500
      return@filter when (videoState) {
        // A video that is processing is kept whatever its queue position.
        VideoMemoryStatusEntity.PROCESSING -> true
        // A position of 2500 is kept and 2501 is dropped.
        VideoMemoryStatusEntity.PENDING -> enqueueSize == null || enqueueSize <= 2500
        else -> false
      }
    }

    downstream.emit(pendingVideoList)
  }
}
