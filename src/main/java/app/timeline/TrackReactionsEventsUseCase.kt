/*
 * Builds a tracking event addressed to a friend's user id and hands it to the sync source.
 */
package app.timeline

import app.repository.FriendRepository
import app.sync3.SyncSource
import app.tracking.TrackingEvent
import app.tracking.TrackingEventType
import app.tracking.TrackingSource

class TrackReactionsEventsUseCase(
    private val repository: FriendRepository,
    private val eventTracker: SyncSource
) {
    suspend fun trackReactions(
        id: String,
        type: TrackingEventType,
        commentLength: Int? = null,
        source: TrackingSource? = null
    ) {
        // When no friend status exists for the id, nothing is tracked. Comment length and source
        // pass through unchanged, and are null when omitted.
        repository.getFriendStatus(id)?.let {
            val event = TrackingEvent(
                type = type,
                toUserId = it.user.id,
                commentLength = commentLength,
                source = source
            )
            eventTracker.handle(event)
        }
    }
}
