/*
 * Default performer: perform discards events, and hapticFlow completes at once without emitting,
 * so collectors finish immediately.
 */
package app.haptic

import haptics.TrackingEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

internal class NoOpHapticPerformer : HapticPerformer {
  private val emptyFlow: Flow<TrackingEvent> = emptyFlow()

  override fun perform(event: TrackingEvent) {
  }

  override fun hapticFlow(): Flow<TrackingEvent> = emptyFlow
}
