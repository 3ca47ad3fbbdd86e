package app.camera.picture

import app.events.MusicEvent
import app.events.OnNoArgEvent
import kotlinx.coroutines.CoroutineScope

class PictureLoadCoroutine(private val picture: c1.m3_2, private val onEvent: (MusicEvent) -> Unit) :
  suspend (CoroutineScope) -> Unit {

  /**
   * The event is sent only after j() returns. If it throws, no event is sent.
   */
  override suspend fun invoke(value: CoroutineScope) {
    picture.j()
    onEvent(OnNoArgEvent)
  }
}
