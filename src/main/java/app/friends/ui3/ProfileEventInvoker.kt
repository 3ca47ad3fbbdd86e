/*
 * Click callback that sends a shared-clicked action to the handler.
 */
package app.friends.ui3

import app.action.ProfileAction

class ProfileEventInvoker(val onAction: (ProfileAction) -> Unit) : () -> Unit {
  override fun invoke() {
    onAction(ProfileAction.OnSharedClicked())
  }
}
