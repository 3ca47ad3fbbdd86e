/*
 * Flow collector that casts each value to VideoMemoryEntities and passes on, in their original
 * order, only the videos that have a URL and whose id is not yet a LoadedVideo in
 * downloadedVideosState.
 */
package lordaro

import app.entities.VideoMemoryEntities
import app.entities.VideoMemoryEntity
import app.video.cache.VideoCacheState
import kotlinx.coroutines.flow.FlowCollector

internal class DownloadedVideosFilter<T>(
  private val downstream: FlowCollector<List<VideoMemoryEntity>>,
  private val useCase: LordaRoUseCase
) : FlowCollector<T> {

  override suspend fun emit(value: T) {
    // Any value that is not VideoMemoryEntities makes this cast throw.
    val orderedList = (value as VideoMemoryEntities).videoList

    val pendingVideoList = orderedList.filter { video ->
      video.videoUrl != null && (useCase.downloadedVideosState.value[video.id] is VideoCacheState.LoadedVideo).not()
    }

    downstream.emit(pendingVideoList)
  }
}
