/*
 * Records pausing a post's music, with params in the same order as the play and deep-link events:
 * view, then postInfo's, then music's.
 */
package app.analytics.events

import analytics4.AnalyticsParam
import analytics4.ScreenName
import analyticsparams.toMusicParams
import analyticsparams.toPhotoParams

data class ActionMusicPause(
    val music: AnalyticsMusic,
    val view: ScreenName,
    val postInfo: AnalyticsMusicPostInfo
) : AnalyticsEvent(
    name = "actionMusicPause",
    params = listOf(
        AnalyticsParam("view", view.analyticsName)
    ) + postInfo.toPhotoParams() + music.toMusicParams()
)
