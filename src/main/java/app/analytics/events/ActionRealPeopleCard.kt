/*
 * Implements the tracking interface directly instead of extending AnalyticsEvent, with a fixed
 * name and no params, so AnalyticsRouter.track sends it through logEvent.
 */
package app.analytics.events

import analytics4.AnalyticsParam
import analytics4.ScreenName
import analytics4.AnalyticsEvent as TrackableEvent
import cards.actionName

data class ActionRealPeopleCard(
    val action: Int,
    val view: ScreenName
) : TrackableEvent {
    override val name: String = ""
    override val params: List<AnalyticsParam>
        get() = emptyList()

    override fun toString(): String = "ActionRealPeopleCard(action=${action.actionName}, view=$view)"
}
