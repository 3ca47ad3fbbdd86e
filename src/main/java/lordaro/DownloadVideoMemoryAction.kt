/*
 * Makes sure the video for one memory is cached locally and records the outcome under videoId in
 * the shared downloadedVideosState map. It tries an existing cache file first, then checks free
 * space, then downloads through fileSyncService. It ends by writing either a LoadedVideo or an
 * error entry.
 */
package lordaro

import android.os.StatFs
import app.common.util.Failure
import app.common.util.Success
import app.video.cache.VideoCacheState
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal class DownloadVideoMemoryAction(
  private val useCase: LordaRoUseCase,
  private val memoryId: String,
  private val videoId: String
) {

  suspend operator fun invoke() {
    val path = useCase.cacheFileProvider.uriToCacheFile(memoryId)

    // An existing cache file short-circuits both the space check and the download.
    if (path != null && path.exists()) {
      useCase.downloadedVideosState.update {
        it + (videoId to VideoCacheState.LoadedVideo(path, memoryId))
      }
      return
    }

    val stats = StatFs(useCase.cacheFileProvider.context.cacheDir.path)
    // Free bytes are free blocks times block size, so 1000 blocks of 4096 bytes give 4,096,000
    // bytes.
    val availableBytes = stats.availableBlocksLong * stats.blockSizeLong

    // The comparison is `<=`, so free space exactly equal to the limit is still reported as not
    // enough.
    if (availableBytes <= LordaRoUseCase.downloadLimit.bytes) {
      useCase.downloadedVideosState.update {
        it + (videoId to VideoCacheState.VideoCacheError.NotEnoughSpaceError(memoryId))
      }
      return
    }

    // The entry switches to LoadingVideo only when it currently holds an error; a missing or
    // already loading entry is left unchanged until the download finishes.
    if (useCase.downloadedVideosState.value[videoId] is VideoCacheState.VideoCacheError) {
      useCase.downloadedVideosState.update {
        it + (videoId to VideoCacheState.LoadingVideo(memoryId))
      }
    }

    when (val response = useCase.fileSyncService.downloadMemoriesVideo(memoryId)) {
      is Success -> {
        useCase.downloadedVideosState.update {
          it + (videoId to VideoCacheState.LoadedVideo(response.value, memoryId))
        }
      }

      is Failure -> {
        val error = response.value

        delay(500)

        useCase.downloadedVideosState.update {
          it + (videoId to VideoCacheState.VideoCacheError.GenericError(memoryId))
        }
      }
    }
  }
}
