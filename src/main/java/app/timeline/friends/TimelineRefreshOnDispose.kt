/*
 * On dispose, launches a coroutine in viewModelScope on the io dispatcher that sends
 * TimelineHidden to onEvent, so it can still run after the effect leaves composition.
 */
package app.timeline.friends

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class TimelineRefreshOnDispose(private val viewModel: FriendsTimelineViewModel) : DisposableEffectResult {

    override fun dispose() {
        viewModel.viewModelScope.launch(viewModel.dispatchers.io) {
            viewModel.onEvent(TimelineEvent.TimelineHidden)
        }
    }
}
