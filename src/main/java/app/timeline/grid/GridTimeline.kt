/*
 * Shows the friends timeline as a grid only while the posts state holds posts, and draws nothing
 * otherwise. The grid's top padding comes from the params' content padding and its bottom from a
 * separate bottom padding value. Tapping a post hides the keyboard and clears focus before the
 * open callback runs in a coroutine. Title presses from the params are collected for as long as
 * this composable stays in composition.
 */
package app.timeline.grid

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import app.timeline.friends.FriendsTimelineState
import app.timeline.friends.TimelineViewState
import s40.ListGridViewParams
import kotlinx.coroutines.launch

@Composable
fun GridTimeline(
  modifier: Modifier = Modifier,
  timelineGridAnimation: FriendsTimelineState,
  lazyGridState: LazyGridState = rememberLazyGridState(),
  search: String?,
  postsState: TimelineViewState,
  params: ListGridViewParams,
  onCancelSearch: () -> Unit,
  onOpenPost: (String, String, String) -> Unit,
  onSearchChange: (String) -> Unit,
) {
  // This scope belongs to this composable, so any post-opening coroutine still running is
  // cancelled when it leaves composition.
  val coroutineScope = rememberCoroutineScope()
  val keyboardController = LocalSoftwareKeyboardController.current
  val focusManager = LocalFocusManager.current
  // Every title press cancels the search and drops the keyboard and focus.
  LaunchedEffect(params.pressTitleEvents) {
    // The collection is cancelled and restarted whenever the pressTitleEvents instance changes,
    // and stops for good when the composable leaves composition.
    params.pressTitleEvents.events.collect {
      onCancelSearch()
      keyboardController?.hide()
      focusManager.clearFocus(false)
    }
  }

  // Search text and callbacks still pass through here, so the search bar inside the grid only
  // exists alongside posts.
  if (postsState is TimelineViewState.WithPosts) {
    FriendsGridTimeline(
      searchQuery = search,
      onCancelSearch = onCancelSearch,
      onTextChanges = onSearchChange,
      contentPadding = PaddingValues(
        top = params.contentPadding.calculateTopPadding(),
        bottom = params.bottomContentPadding,
      ),
      timelineGridAnimation = timelineGridAnimation,
      posts = postsState.posts,
      imageLoaders = params.imageLoaders,
      onPostClicked = { postId, postUserId, postUserName ->
        keyboardController?.hide()
        focusManager.clearFocus(false)
        coroutineScope.launch { onOpenPost(postId, postUserId, postUserName) }
      },
      gridState = lazyGridState,
      modifier = modifier,
    )
  }
}
