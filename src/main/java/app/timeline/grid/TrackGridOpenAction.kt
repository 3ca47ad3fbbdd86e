/*
 * A callable that reports a Comment analytics event for the friends grid timeline screen on every
 * call.
 */
package app.timeline.grid

import analytics4.ScreenName
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsSink

class TrackGridOpenAction(private val analytics: AnalyticsSink) : () -> Unit {
  override fun invoke() {
    analytics.track(AnalyticsEvent.Comment(ScreenName.TimelineFriendsGrid))
  }
}
