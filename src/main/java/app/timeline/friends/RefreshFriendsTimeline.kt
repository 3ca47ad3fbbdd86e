/*
 * Reloads the friend list and mirrors progress in the view model state. Loading is turned on and
 * the error is cleared first, a fixed message is stored on failure, and loading is turned off
 * after either success or failure.
 */
package app.timeline.friends

import app.common.util.Failure
import app.common.util.Success
import kotlinx.coroutines.flow.update

internal class RefreshFriendsTimeline(private val viewModel: FriendsTimelineViewModel) {
    suspend fun run() {
        viewModel.state.update { it.copy(loading = true, error = null) }

        when (viewModel.timelineDependencies.postRepository.loadFriendList()) {
            is Success -> {
            }

            is Failure -> {
                viewModel.state.update { it.copy(error = "Error while loading") }
            }
        }
        viewModel.state.update { it.copy(loading = false) }
    }
}
