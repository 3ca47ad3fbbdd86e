/*
 * Contract for persisting local tracking events: append single events, read, replace or clear the
 * whole list, and observe it as a nullable flow.
 */
package app.tracking2

import app.tracking.TrackingEvent
import kotlinx.coroutines.flow.Flow
import tracking.LocalTrackingEvent

interface TrackingStore {
    suspend fun writeEvent(event: TrackingEvent)
    suspend fun loadEvents(): List<LocalTrackingEvent>?
    suspend fun saveEvents(events: List<LocalTrackingEvent>)
    suspend fun clearEvents()
    suspend fun getLastEventDate(): Long?
    val eventsFlow: Flow<List<LocalTrackingEvent>?>
}
