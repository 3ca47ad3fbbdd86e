/*
 * Records the real-people card shown on the friends timeline; it implements the tracking interface
 * directly with no params, so AnalyticsRouter sends it through logEvent, and every instance is
 * equal because view is constant.
 */
package app.analytics.events

import analytics4.AnalyticsParam
import analytics4.ScreenName
import analytics4.AnalyticsEvent as TrackableEvent
class ViewedRealPeopleCard : TrackableEvent {
    override val name: String = "Viewed Real People Card"
    override val params: List<AnalyticsParam>
        get() = emptyList()
    val view = ScreenName.TimelineFriends

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ViewedRealPeopleCard && view == other.view
    }

    override fun hashCode(): Int = view.hashCode()

    override fun toString(): String = "ViewedRealPeopleCard(view=$view)"
}
