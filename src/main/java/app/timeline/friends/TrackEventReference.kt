/*
 * Turns the view model into a callback taking a tracking event type and name. Each call launches
 * TrackEventJob on the background dispatcher in the view model's scope and returns at once.
 */
package app.timeline.friends

import androidx.lifecycle.viewModelScope
import app.tracking.TrackingEventType
import kotlinx.coroutines.launch

class TrackEventReference(
    private val viewModel: FriendsTimelineViewModel
) : (TrackingEventType, String) -> Unit {
    override fun invoke(event: TrackingEventType, eventName: String) {
        viewModel.viewModelScope.launch(
            viewModel.dispatchers.background()
        ) {
            TrackEventJob(
                event,
                eventName,
                viewModel
            )()
        }
    }
}
