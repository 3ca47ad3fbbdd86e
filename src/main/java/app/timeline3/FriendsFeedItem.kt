package app.timeline3

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.feed.model.PostIdAndTakenAt
import app.mypost.MyPostViewState
import app.mypost.MyPostsViewState
import mypostpager.MyPostsPager
import s40.ListGridViewParams
import timelinestate.MyPostAction

/**
 * Lazy-list item content that shows the pager of the user's own posts. changed and changed1 hold
 * the caller's change bits for the captured values.
 */
class FriendsFeedItem(
  @JvmField val friendsState: ListGridViewParams,
  @JvmField val postsState: MyPostsViewState,
  @JvmField val onPostAction: (MyPostViewState, MyPostAction, () -> Unit) -> Unit,
  @JvmField val onProfileClick: (PostIdAndTakenAt) -> Unit,
  @JvmField val onTextAction: (String) -> Unit,
  @JvmField val onRetry: () -> Unit,
  @JvmField val changed: Int,
  @JvmField val changed1: Int
) : (LazyItemScope, Composer, Int) -> Unit {
  override fun invoke(
    `$this$item`: LazyItemScope,
    it: Composer,
    itemChanged: Int,
  ) {
    // Recomposition is skipped only when the item call reports no change and the composer allows
    // skipping. Otherwise the pager is composed again.
    if ((itemChanged and 0x51) == 0x10 && it.skipping) {
      it.skipToGroupEnd()
    } else {
      MyPostsPager(
        modifier = Modifier.testTag("TIMELINE_FRIENDS_MY_POST"),
        contentPadding = friendsState.contentPadding.top(),
        data = postsState.myPosts,
        onAction = onPostAction,
        onProfileClick = onProfileClick,
        onTextAction = onTextAction,
        onRetry = onRetry,
        imageLoaders = friendsState.imageLoaders,
        composer = it,
        // Moves the caller's change bits into the pager's parameter slots
        changed = 0x6 or
            ((changed shl 0x9) and 0x1c00) or
            ((changed1 shr 0x3) and 0xe000) or
            ((changed shl 0xc) and 0x70000) or
            ((changed shr 0x9) and 0x380000),
        changed1 = 0x0
      )
    }
  }
}
