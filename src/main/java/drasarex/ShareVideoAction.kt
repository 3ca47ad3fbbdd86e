package drasarex

import app.design.share.ShareType
import app.recap.MemoryVideoShare
import app.recap.VideoEvent
import app.video.cache.VideoCacheState
import app.video.cache.VideoMemory
import com.evraro.ft.R

/**
 * Shares the loaded video file with text formatted from the memory's year, through the system
 * share sheet.
 */
class ShareVideoAction(
    val callback: (VideoEvent) -> Unit,
    val mapper: DrasaRexMapper,
    val data: VideoMemory
) : () -> Unit {
    override fun invoke() {
        val shareText = mapper.resources.getFormattedString(
            R.string.sharing_VideoContent_ShareText,
            data.year,
        )
        // Requires LoadedVideo, and createVideoItem builds this action only in that state.
        val file = (data.videoData as VideoCacheState.LoadedVideo).file
        val shareData =
            MemoryVideoShare(shareText, ShareType.NameShare.Unknown, file, data.year, data.media)
        callback.invoke(VideoEvent.OnShareVideo(shareData))
    }
}
