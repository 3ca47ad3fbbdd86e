/*
 * Turns the view model into a callback for discoverability actions. Each call launches a coroutine
 * in the view model's scope on its background dispatcher, which runs
 * DiscoverabilityActionCoroutine with that action, and returns without waiting.
 */
package app.timeline.friends

import androidx.lifecycle.viewModelScope
import app.timeline.friends.model.action.OnDiscoverabilityAction
import kotlinx.coroutines.launch

class OnDiscoverabilityActionReference(
    private val viewModel: FriendsTimelineViewModel
) : (OnDiscoverabilityAction) -> Unit {

    override fun invoke(discoverabilityAction: OnDiscoverabilityAction) {
        viewModel.viewModelScope.launch(
            viewModel.dispatchers.background()
        ) {
            DiscoverabilityActionCoroutine(
                discoverabilityAction,
                viewModel
            )()
        }
    }
}
