/*
 * Records starting playback of a post's music, sending the view followed by the params derived
 * from postInfo and music.
 */
package app.analytics.events

import analytics4.AnalyticsParam
import analytics4.ScreenName
import analyticsparams.toMusicParams
import analyticsparams.toPhotoParams

data class ActionMusicPlay(
    val music: AnalyticsMusic,
    val view: ScreenName,
    val postInfo: AnalyticsMusicPostInfo
) : AnalyticsEvent(
    name = "actionMusicPlay",
    params = listOf(
        AnalyticsParam("view", view.analyticsName)
    ) + postInfo.toPhotoParams() + music.toMusicParams()
)
