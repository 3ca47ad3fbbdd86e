/*
 * Menu click handler that sends a delete event with the memory's id, window end and media.
 */
package drasarex

import app.recap.VideoEvent
import app.video.cache.VideoMemory

class DeleteVideoAction(val callback: (VideoEvent) -> Unit, val data: VideoMemory) : () -> Unit {
    override fun invoke() {
        callback.invoke(VideoEvent.OnDeleteVideo(data.id, data.generationWindowEnd, data.media))
    }
}
