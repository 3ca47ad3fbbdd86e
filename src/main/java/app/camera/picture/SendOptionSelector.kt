/*
 * Routes a call to one of two callbacks by a flag fixed at construction; only the tracked path
 * records a Visibility.Selected event, before onAccept runs.
 */
package app.camera.picture

import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsSink

internal class SendOptionSelector(
    private val isTracked: Boolean,
    private val tracker: AnalyticsSink,
    private val onAccept: () -> Unit,
    private val onReject: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (isTracked) {
            tracker.track(AnalyticsEvent.Visibility.Selected)
            onAccept.invoke()
        } else {
            onReject.invoke()
        }
    }
}
