package app.timeline.friends

import androidx.lifecycle.viewModelScope
import app.timeline.post.OnPostUserAction
import kotlinx.coroutines.launch

class PostUserActionHandler(private val viewModel: FriendsTimelineViewModel) :
  (OnPostUserAction) -> Unit {
  /**
   * Each event starts its own coroutine on the background dispatcher, tied to viewModelScope.
   */
  override fun invoke(event: OnPostUserAction) {
    viewModel.viewModelScope.launch(viewModel.dispatchers.background()) {
      viewModel.postUserAction(event)
    }
  }
}
