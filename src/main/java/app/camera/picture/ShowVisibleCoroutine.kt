/*
 * Suspend block that ignores its CoroutineScope argument and only sets the shared visibility flag
 * to true.
 */
package app.camera.picture

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ShowVisibleCoroutine(private val visibilityState: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(value: CoroutineScope) {
    visibilityState.value = true
  }
}
