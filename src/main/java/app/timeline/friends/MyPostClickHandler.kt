/*
 * Dispatches clicks on the user's own post either to the caller's callback or to the view model.
 */
package app.timeline.friends

import androidx.lifecycle.viewModelScope
import app.mypost.MyPostViewState
import s40.ClickEvent as TimelineUserAction
import kotlinx.coroutines.launch

class MyPostClickHandler(private val viewModel: FriendsTimelineViewModel) :
  (MyPostViewState, TimelineUserAction, () -> Unit) -> Unit {
  override fun invoke(state: MyPostViewState, event: TimelineUserAction, onFinished: () -> Unit) {
    // Caption clicks only run onFinished and never reach the view model; every other event is
    // handled by the view model on the background dispatcher.
    if (event == TimelineUserAction.ClickCaption) {
      onFinished()
    } else {
      viewModel.viewModelScope.launch(viewModel.dispatchers.background()) {
        viewModel.onClickMyPost(state, event)
      }
    }
  }
}
