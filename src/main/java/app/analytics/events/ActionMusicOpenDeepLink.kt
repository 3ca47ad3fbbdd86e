/*
 * Records opening a post's music through a deep link, sending the view first, then the params from
 * postInfo, then those from music, in that order.
 */
package app.analytics.events

import analytics4.AnalyticsParam
import analytics4.ScreenName
import analyticsparams.toMusicParams
import analyticsparams.toPhotoParams

data class ActionMusicOpenDeepLink(
    val music: AnalyticsMusic,
    val view: ScreenName,
    val postInfo: AnalyticsMusicPostInfo
) : AnalyticsEvent(
    name = "actionMusicOpenDeepLink",
    params = listOf(
        AnalyticsParam("view", view.analyticsName)
    ) + postInfo.toPhotoParams() + music.toMusicParams()
)
