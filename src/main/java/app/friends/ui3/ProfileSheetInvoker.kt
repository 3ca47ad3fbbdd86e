/*
 * Click callback that sends the friends show-sheet action to the given handler.
 */
package app.friends.ui3

import app.action.ProfileAction
import app.intro.UserIntroFriendStateType

class ProfileSheetInvoker(val onAction: (ProfileAction) -> Unit) : () -> Unit {
  override fun invoke() {
    onAction(ProfileAction.OnFriendsAction(UserIntroFriendStateType.SHOW_SHEET))
  }
}
