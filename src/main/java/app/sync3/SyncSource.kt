/*
 * Contract for a startable, stoppable source that emits untyped values and handles tracking
 * events.
 */
package app.sync3

import kotlinx.coroutines.flow.Flow
import app.tracking.TrackingEvent

interface SyncSource {
  fun observe(): Flow<Any>

  suspend fun handle(event: TrackingEvent)

  fun start()
  fun stop()
}
