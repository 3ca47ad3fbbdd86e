/*
 * Sends one tracking event of the given type to the timeline sync source, with eventName placed in
 * the event's toUserId field.
 */
package app.timeline.friends

import app.tracking.TrackingEvent
import app.tracking.TrackingEventType

internal class TrackEventJob(
    private val event: TrackingEventType,
    private val eventName: String,
    private val viewModel: FriendsTimelineViewModel
) {
    suspend operator fun invoke() {
        viewModel.timelineDependencies.syncSource.handle(TrackingEvent(type = event, toUserId = eventName))
    }
}
