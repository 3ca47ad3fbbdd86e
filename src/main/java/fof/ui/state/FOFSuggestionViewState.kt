/*
 * Holds the display data for one suggested-user card: its texts, avatar, the button's loading and
 * enabled flags, and the identity of the suggested user.
 */
package fof.ui.state

import avatar.AvatarInfo

data class FOFSuggestionViewState(
  val title: String,
  val subTitle: String,
  val photo: AvatarInfo,
  val button: Button,
  val data: Data
) {
  data class Button(
    val isLoading: Boolean,
    val isEnabled: Boolean,
    val buttonText: String,
  )

  data class Data(
    val userId: String,
    val userName: String,
    val fullName: String?,
  )
}
