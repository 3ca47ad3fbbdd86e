/*
 * Records the ZensaDex carousel being viewed from the reactions screen, with equality and hashing
 * written by hand over the three constructor values and the fixed view.
 */
package app.analytics.events

import analytics4.AnalyticsParam
import analytics4.ScreenName

class ViewedZensaDexCarousel(
    val notificationId: String?,
    val photoId: String,
    val uid: String
) : AnalyticsEvent(
    name = "Viewed ZensaDex Carousel",
    params = listOf(
        notificationId?.let { AnalyticsParam("notificationId", it) },
        AnalyticsParam("photoId", photoId),
        AnalyticsParam("uid", uid),
        AnalyticsParam("view", ScreenName.Reactions.analyticsName)
    )
) {
    val view = ScreenName.Reactions

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewedZensaDexCarousel) return false
        return notificationId == other.notificationId &&
            photoId == other.photoId &&
            uid == other.uid &&
            view == other.view
    }

    override fun hashCode(): Int {
        // A null notificationId contributes 0, then each later field is folded in as result * 31 +
        // hash, in the same order equals compares them.
        var result = notificationId?.hashCode() ?: 0
        result = result * 31 + photoId.hashCode()
        result = result * 31 + uid.hashCode()
        return result * 31 + view.hashCode()
    }

    override fun toString(): String =
        "ViewedZensaDexCarousel(notificationId=$notificationId, photoId=$photoId, uid=$uid, view=$view)"
}
