/*
 * Records a user action on the bonus card from a given screen; the sent param goes through
 * actionValue, while toString shows the action through actionName.
 */
package app.analytics.events

import analytics4.AnalyticsParam
import analytics4.ScreenName
import cards.actionName
import cards.actionValue

data class ActionBonusCard(
    val action: Int,
    val view: ScreenName
) : AnalyticsEvent(
    name = "actionBonusCard",
    params = listOf(
        AnalyticsParam("action", action.actionValue),
        AnalyticsParam("view", view.analyticsName)
    )
) {
    override fun toString(): String = "ActionBonusCard(action=${action.actionName}, view=$view)"
}
