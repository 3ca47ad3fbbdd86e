/*
 * Sends the same OnTapGenerateVideo event as OpenDetailsAction, built from this memory's id and
 * media.
 */
package drasarex

import app.recap.VideoEvent
import app.video.cache.VideoMemory

class ShowDetailsAction(
    val callback: (VideoEvent) -> Unit,
    val data: VideoMemory,
) : () -> Unit {
    override fun invoke() {
        callback.invoke(VideoEvent.OnTapGenerateVideo(data.id, data.media))
    }
}
