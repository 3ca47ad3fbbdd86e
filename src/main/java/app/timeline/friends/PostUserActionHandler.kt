/*
 * Forwards each feed click event to the view model on a background coroutine in its scope, so the
 * caller returns immediately.
 */
package app.timeline.friends

import androidx.lifecycle.viewModelScope
import app.feed.blur.FeedClickEvent
import kotlinx.coroutines.launch

class PostUserActionHandler(private val viewModel: FriendsTimelineViewModel) :
  (FeedClickEvent) -> Unit {
  override fun invoke(event: FeedClickEvent) {
    viewModel.viewModelScope.launch(viewModel.dispatchers.background()) {
      viewModel.postUserAction(event)
    }
  }
}
