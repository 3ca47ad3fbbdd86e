package app.camera.picture

import app.events.MusicEvent
import app.events.OnNoArgEvent
import kotlinx.coroutines.CoroutineScope

class PictureLoadCoroutine(private val picture: androidx.compose.material.ModalBottomSheetState, private val onEvent: (MusicEvent) -> Unit) :
  suspend (CoroutineScope) -> Unit {

  /**
   * The event is sent only after hide() returns. If it throws, no event is sent.
   */
  override suspend fun invoke(value: CoroutineScope) {
    picture.hide()
    onEvent(OnNoArgEvent)
  }
}
