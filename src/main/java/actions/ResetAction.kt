/*
 * Callback that only tracks a Reset analytics event through Dependencies.
 */
package actions

import app.analytics.events.AnalyticsEvent

class ResetAction(val deps: Dependencies) : () -> Unit {
    override fun invoke() {
        deps.analytics.track(AnalyticsEvent.Reset)
    }
}
