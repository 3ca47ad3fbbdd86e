package drasarex

import app.recap.VideoEvent
import app.video.cache.VideoCacheState
import app.video.cache.VideoMemory

class RetryDownloadAction(val callback: (VideoEvent) -> Unit, val data: VideoMemory) : () -> Unit {
    override fun invoke() {
        // Only a VideoCacheError carries the url that the retry event needs; otherwise nothing is sent.
        val url = (data.videoData as? VideoCacheState.VideoCacheError)?.url ?: return
        callback.invoke(VideoEvent.OnRetryDownloadClicked(data.id, url))
    }
}
