package app.analytics.events

import analytics4.AnalyticsParam
import analytics4.ScreenName
import musicservice.serviceName
import musicservice.serviceValue
import unnamed.connectActionName
import unnamed.connectActionValue

/**
 * musicService and action are integer codes; params send their value forms, while toString prints
 * their readable names.
 */
data class ChangeConnectMusic(
    val musicService: Int,
    val view: ScreenName,
    val action: Int
) : AnalyticsEvent(
    name = "changeConnectMusic",
    params = listOfNotNull(
        AnalyticsParam("musicService", musicService.serviceValue),
        AnalyticsParam("view", view.analyticsName),
        AnalyticsParam("action", action.connectActionValue)
    )
) {
    override fun toString(): String =
        "ChangeConnectMusic(musicService=${musicService.serviceName}, view=$view, action=${action.connectActionName})"
}
