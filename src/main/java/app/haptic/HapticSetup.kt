/*
 * Plays haptic events on the host Android view. setupHaptics enables haptics on the current view,
 * wraps it weakly and, while in composition, collects the provided performer's flow into a
 * collector that maps each TrackingEvent to a feedback constant.
 */
package app.haptic

import android.os.Build
import android.view.HapticFeedbackConstants
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import haptics.TrackingEvent
import kotlinx.coroutines.flow.FlowCollector

public object HapticSetup {

  @Composable
  @JvmStatic
  public fun setupHaptics() {
    val view = LocalView.current
    // Keyed on the view, so the flag is set and the wrapper rebuilt only when LocalView changes.
    val viewRef = remember(view) {
      view.isHapticFeedbackEnabled = true
      HapticViewRef(view = view)
    }

    val performer = HapticLocals.LocalHapticPerformer.current

    // Collection restarts when the wrapper or the provided performer changes, and it is cancelled
    // when this leaves composition.
    LaunchedEffect(viewRef, performer) {
      performer.hapticFlow().collect(HapticFeedbackCollector(viewRef = viewRef))
    }
  }
}

private class HapticFeedbackCollector(
  private val viewRef: HapticViewRef
) : FlowCollector<TrackingEvent> {

  override suspend fun emit(value: TrackingEvent) {
    // If the view has been garbage collected, this is null and the null check in each branch skips
    // the feedback.
    val view = viewRef.viewRef.get()

    when (value) {
      TrackingEvent.CLICK -> {
        // Every branch passes FLAG_IGNORE_GLOBAL_SETTING so that the system haptic setting does
        // not suppress feedback; HapticPerformerImpl checks the app's own setting upstream.
        view?.performHapticFeedback(
          HapticFeedbackConstants.CLOCK_TICK,
          HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
        )
      }
      TrackingEvent.SWIPE -> {
        view?.performHapticFeedback(
          HapticFeedbackConstants.KEYBOARD_TAP,
          HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
        )
      }
      TrackingEvent.LONG_PRESS -> {
        view?.performHapticFeedback(
          HapticFeedbackConstants.LONG_PRESS,
          HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
        )
      }
      TrackingEvent.SUCCESS -> {
        view?.performHapticFeedback(
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            HapticFeedbackConstants.CONFIRM
          } else {
            HapticFeedbackConstants.LONG_PRESS
          },
          HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
        )
      }
    }
  }
}
