package app.feed.blur

import app.menu.OverflowMenuScope
import app.moment.FriendRequestState
import app.moment.PostViewState
import app.moment.PostsViewState
import app.ui.model.BasicUserUi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class PostOverflowMenuContent(
  private val overflowState: PostsViewState.OverflowState,
  private val owner: PostsViewState.Owner,
  private val photoUrl: String?,
  private val onUserAction: (BasicUserUi, FriendRequestState) -> Unit,
  private val onCopyUserName: (String) -> Unit,
  private val onFullUserAction: (BasicUserUi, FriendRequestState) -> Unit,
  private val onMenuVisibilityChanged: (Boolean) -> Unit,
  private val onCopyPostId: (String) -> Unit,
  private val post: PostViewState
) {
  /**
   * Builds the overflow menu's click handlers and passes them, with the visibility callback, to
   * PostOverflowMenuItems.
   */
  @Composable
  operator fun invoke(menuScope: OverflowMenuScope) {
    val copyPostId = ForwardStringLambda(onCopyPostId, post)
    // Each remember is keyed on everything its lambda captures. The cached handler is rebuilt when
    // owner, photo or callback changes, and otherwise reused across recompositions.
    val userAction = remember(owner, photoUrl, onUserAction) {
      BuildPostLambda(owner, photoUrl, onUserAction)
    }
    val copyUserName = remember(onCopyUserName, owner) {
      ForwardSecondStringLambda(onCopyUserName, owner)
    }
    val fullUserAction = remember(owner, photoUrl, onFullUserAction) {
      BuildPostWithCaptionLambda(owner, photoUrl, onFullUserAction)
    }
    PostOverflowMenuItems(
      menuScope,
      overflowState,
      copyPostId,
      userAction,
      copyUserName,
      fullUserAction,
      onMenuVisibilityChanged
    )
    return
  }
}
