/*
 * Serializable wrapper that holds RemoteTrackingEvent entries in a single events list.
 */
package app.tracking.model

import kotlinx.serialization.Serializable

@Serializable
data class TrackingEventsRequest(
    val events: List<RemoteTrackingEvent>
)
