/*
 * Records the bonus card shown on the friends timeline.
 */
package app.analytics.events

import analytics4.AnalyticsParam
import analytics4.ScreenName

class ViewedBonusCard : AnalyticsEvent(
    name = "Viewed Bonus Card",
    params = listOf(
        AnalyticsParam("view", ScreenName.TimelineFriends.analyticsName)
    )
) {
    /**
     * view is fixed to TimelineFriends, so equals and hashCode treat every ViewedBonusCard as
     * equal to every other.
     */
    val view = ScreenName.TimelineFriends

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ViewedBonusCard && view == other.view
    }

    override fun hashCode(): Int = view.hashCode()

    override fun toString(): String = "ViewedBonusCard(view=$view)"
}
