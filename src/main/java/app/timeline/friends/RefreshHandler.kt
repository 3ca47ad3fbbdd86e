/*
 * Starts a feed fetch on a background coroutine in the view model's scope without waiting for it
 * to finish.
 */
package app.timeline.friends

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class RefreshHandler(private val viewModel: FriendsTimelineViewModel) : () -> Unit {
  override fun invoke() {
    viewModel.viewModelScope.launch(viewModel.dispatchers.background()) {
      viewModel.fetchFeed()
    }
  }
}
