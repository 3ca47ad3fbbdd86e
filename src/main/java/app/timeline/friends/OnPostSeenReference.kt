/*
 * Serves as a post-seen callback taking a post id. Each call runs PostSeenCoroutine in the
 * background on the view model's scope without waiting.
 */
package app.timeline.friends

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class OnPostSeenReference(private val viewModel: FriendsTimelineViewModel) : (String) -> Unit {
    override fun invoke(postId: String) {
        viewModel.viewModelScope.launch(
            viewModel.dispatchers.background()
        ) {
            PostSeenCoroutine(
                viewModel,
                postId
            )()
        }
    }
}
