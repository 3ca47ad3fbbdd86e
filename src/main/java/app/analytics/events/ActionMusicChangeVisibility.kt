/*
 * Records a change of music visibility on a screen, and the notification id param is added only
 * when it is non-null because listOfNotNull drops the null entry.
 */
package app.analytics.events

import analytics4.AnalyticsParam
import analytics4.ScreenName
import musicvisibility.musicModeName
import musicvisibility.musicVisibilityName

data class ActionMusicChangeVisibility(
    val visibility: Int,
    val view: ScreenName,
    val notificationId: String?
) : AnalyticsEvent(
    name = "actionMusicChangeVisibility",
    params = listOfNotNull(
        AnalyticsParam("musicVisibility", visibility.musicModeName),
        AnalyticsParam("view", view.analyticsName),
        notificationId?.let { AnalyticsParam("notificationId", it) }
    )
) {
    // Renders visibility through musicVisibilityName, not the musicModeName used for the sent
    // param.
    override fun toString(): String =
        "ActionMusicChangeVisibility(visibility=${visibility.musicVisibilityName}, view=$view, notificationId=$notificationId)"
}
