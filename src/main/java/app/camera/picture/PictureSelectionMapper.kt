/*
 * Adapts a PostOption callback to a MusicEvent sink by wrapping each option in OnClickSendOption.
 */
package app.camera.picture

import app.camera.state2.PostOption
import app.events.MusicEvent
import app.events.OnClickSendOption as OptionAction

class PictureSelectionMapper(private val onAction: (MusicEvent) -> Unit) :
  (PostOption) -> Unit {
  override fun invoke(option: PostOption) {
    onAction(OptionAction(option))
  }
}
