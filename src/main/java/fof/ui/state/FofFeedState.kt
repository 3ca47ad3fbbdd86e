/*
 * Describes the states of the Fof feed screen: idle, activated with a post feed, not activated
 * with a prompt, or showing user suggestions. Because the interface is sealed, a when over it must
 * handle every case.
 */
package fof.ui.state

import ui.action.MenuItem2
import avatar.AvatarInfo
import app.common.result.Resource as Feed
import androidx.compose.ui.text.AnnotatedString as StyledText

sealed interface FofFeedState {

  object IdleFeed : FofFeedState

  /**
   * The bottom footer is nullable and also has a HiddenBottom case, so code reading it must handle
   * both null and HiddenBottom.
   */
  data class Activated(
    val feed: Feed<PostSuggestion>,
    val bottom: Bottom?,
    val cameraButtonState: MenuItem2,
  ) : FofFeedState {
    sealed interface Bottom {
      object HiddenBottom : Bottom
      data class NoMorePosts(val title: String, val content: String) : Bottom
    }
  }

  /**
   * Up to two friends are shown one by one, and MoreFriends adds three avatars with a summary
   * title. notAvailableReason is typed as DialogState, so it can never be NoDialog.
   */
  data class NotActivated(
    val title: String,
    val buttonText: String?,
    val footer: String,
    val friend1: Friend?,
    val friend2: Friend?,
    val moreFriends: MoreFriends?,
    val buttonState: ButtonState,
    val notAvailableReason: FofDialogState.DialogState,
  ) : FofFeedState {
    data class Friend(
      val title: StyledText,
      val subtitle: StyledText?,
      val photo: AvatarInfo,
    )

    data class MoreFriends(
      val avatar1: AvatarInfo,
      val avatar2: AvatarInfo,
      val avatar3: AvatarInfo,
      val title: StyledText,
    )

    data class ButtonState(
      val isLoading: Boolean,
      val isEnabled: Boolean,
      val disabledText: String?,
    )
  }

  /**
   * Loading and WithData are separate cases, so an empty suggestions list means loaded with
   * nothing, not still loading.
   */
  sealed interface Suggestions : FofFeedState {
    object LoadingSuggestions : Suggestions

    data class WithData(val suggestions: List<FOFSuggestionViewState>) : Suggestions
  }
}
