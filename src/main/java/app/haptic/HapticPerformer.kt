/*
 * perform submits a haptic event, and hapticFlow streams events for a consumer to play.
 */
package app.haptic

import haptics.TrackingEvent
import kotlinx.coroutines.flow.Flow

public interface HapticPerformer {
  public fun perform(event: TrackingEvent)

  public fun hapticFlow(): Flow<TrackingEvent>
}
