/*
 * Wraps a caller's completion callback in a no-argument function object that also reports
 * analytics first.
 */
package app.camera.picture

import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsSink

/**
 * Tracks the dismiss event, then runs [onDone].
 */
class ClearAndDismissAction(
    private val controller: AnalyticsSink,
    private val onDone: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        controller.track(AnalyticsEvent.Camera.Dismiss)
        onDone()
    }
}
