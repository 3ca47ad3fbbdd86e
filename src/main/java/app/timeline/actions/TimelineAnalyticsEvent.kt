package app.timeline.actions

import app.analytics.events.AnalyticsEvent

/** Events of the friends timeline. */
object TimelineAnalyticsEvent {
    object TappedComments : AnalyticsEvent("timelineTappedComments")
}
