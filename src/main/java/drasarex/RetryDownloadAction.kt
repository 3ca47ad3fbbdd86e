package drasarex

import app.recap.VideoEvent
import app.video.cache.VideoCacheState
import app.video.cache.VideoMemory

class RetryDownloadAction(val callback: (VideoEvent) -> Unit, val data: VideoMemory) : () -> Unit {
    override fun invoke() {
        // Requires videoData to be a VideoCacheError, since the retry event carries its url.
        val url = (data.videoData as VideoCacheState.VideoCacheError).url
        callback.invoke(VideoEvent.OnRetryDownloadClicked(data.id, url))
    }
}
