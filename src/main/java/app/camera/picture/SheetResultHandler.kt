/*
 * Handles a chosen PostTiming by sending it at once as an OnOnTimeOptionSelected event, then
 * calling onDismiss after 300 ms in the given scope; if that scope is cancelled first, onDismiss
 * does not run.
 */
package app.camera.picture

import app.entities.PostTiming
import app.events.MusicEvent
import app.events.OnOnTimeOptionSelected as OnTimeOptionSelected
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class SheetResultHandler(
  private val onDismiss: () -> Unit,
  private val onResult: (MusicEvent) -> Unit,
  private val scope: CoroutineScope,
) : ((PostTiming) -> Unit) {
  override fun invoke(it: PostTiming) {
    onResult(OnTimeOptionSelected(it))
    scope.launch {
      delay(300)
      onDismiss()
    }
  }
}
