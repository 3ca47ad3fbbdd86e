/*
 * Parameterless callback that forwards MusicEvent.OnEmptyEvent to the given handler each time it
 * runs.
 */
package app.camera.picture

import app.events.MusicEvent

class PictureCloseAction(private val onAction: (MusicEvent) -> Unit) : () -> Unit {
  override fun invoke() {
    onAction(MusicEvent.OnEmptyEvent)
  }
}
