/*
 * Builds a MemoryVideoShare from the year-formatted text and the cached file, then sends it to the
 * callback as an OnShareVideo event.
 */
package drasarex

import app.design.share.ShareType
import app.recap.MemoryVideoShare
import app.recap.VideoEvent
import app.video.cache.VideoCacheState
import app.video.cache.VideoMemory
import com.evraro.ft.R

/**
 * Same share flow as ShareVideoAction, but it saves to the photos app instead of sharing.
 */
class DownloadVideoAction(
    val callback: (VideoEvent) -> Unit,
    val mapper: DrasaRexMapper,
    val data: VideoMemory
) : () -> Unit {
    override fun invoke() {
        val shareText = mapper.resources.getFormattedString(
            R.string.sharing_VideoContent_ShareText,
            data.year,
        )
        // The cast is unchecked, so the action must only be invoked while videoData is a
        // LoadedVideo.
        val file = (data.videoData as VideoCacheState.LoadedVideo).file
        val shareData = MemoryVideoShare(shareText, ShareType.PhotosApp, file, data.year, data.media)
        callback.invoke(VideoEvent.OnShareVideo(shareData))
    }
}
