/*
 * Identifies the post whose music an event concerns; momentId may be null.
 */
package app.analytics.events

import analytics4.PostType

data class AnalyticsMusicPostInfo(
    val uid: String,
    val postId: String,
    val momentId: String?,
    val mediaType: PostType
)
