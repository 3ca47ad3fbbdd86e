/*
 * Gates haptic events on the user's setting and republishes them. perform launches a coroutine in
 * the given scope that reads the first settings state and, when haptics are enabled, emits the
 * event to a shared flow that hapticFlow exposes read-only.
 */
package app.haptic

import app.settings.repository.SettingsRepository
import haptics.TrackingEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

public class HapticPerformerImpl(
  private val scope: CoroutineScope,
  private val settings: SettingsRepository
) : HapticPerformer {

  /**
   * With no replay or buffer, events emitted while nothing collects are dropped, and emit
   * otherwise suspends until subscribers take the event.
   */
  private val events: MutableSharedFlow<TrackingEvent> = MutableSharedFlow()
  private val eventFlow: SharedFlow<TrackingEvent> = events.asSharedFlow()

  override fun hapticFlow(): Flow<TrackingEvent> = eventFlow

  override fun perform(event: TrackingEvent) {
    scope.launch {
      // Only forwarded when the current settings have haptics enabled.
      val appSettings = settings.observeState().first()
      if (appSettings.hapticsEnabled) {
        events.emit(event)
      }
    }
  }
}
