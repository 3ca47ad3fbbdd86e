/*
 * Records the reactions screen for a post; momentId is sent under the notificationId key, postId
 * as photoId, and mediaType through its value.
 */
package app.analytics.events

import analytics4.AnalyticsParam
import analytics4.PostType
import analytics4.ScreenName

data class ViewedReactions(
    val momentId: String?,
    val postId: String,
    val uid: String,
    val view: ScreenName,
    val mediaType: PostType
) : AnalyticsEvent(
    name = "Viewed Reactions",
    params = listOf(
        momentId?.let { AnalyticsParam("notificationId", it) },
        AnalyticsParam("photoId", postId),
        AnalyticsParam("uid", uid),
        AnalyticsParam("view", view.analyticsName),
        AnalyticsParam("mediaType", mediaType.value)
    )
)
