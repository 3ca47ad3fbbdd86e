/*
 * Click handler that sends OnTapGenerateVideo, with this memory's id and media, to the callback.
 */
package drasarex

import app.recap.VideoEvent
import app.video.cache.VideoMemory

class OpenDetailsAction(
    val callback: (VideoEvent) -> Unit,
    val data: VideoMemory,
) : () -> Unit {
    override fun invoke() {
        callback.invoke(VideoEvent.OnTapGenerateVideo(data.id, data.media))
    }
}
