package analyticsparams

import analytics4.AnalyticsParam
import app.analytics.events.AnalyticsMusic
import app.analytics.events.AnalyticsMusicPostInfo
import musicvisibility.musicModeName

/** The music of a music event: service, type, provider id, universal id when known, visibility. */
fun AnalyticsMusic.toMusicParams(): List<AnalyticsParam> = listOfNotNull(
    AnalyticsParam("musicService", musicService),
    AnalyticsParam("musicType", type.musicTypeKey),
    AnalyticsParam("providerMusicId", providerMusicId),
    universalMusicId?.let { AnalyticsParam("universalMusicId", it) },
    AnalyticsParam("musicVisibility", musicVisibility.musicModeName),
)

/** The post of a music event; its moment id goes under "notificationId" and is left out when null. */
fun AnalyticsMusicPostInfo.toPhotoParams(): List<AnalyticsParam> = listOfNotNull(
    AnalyticsParam("uid", uid),
    AnalyticsParam("photoId", postId),
    momentId?.let { AnalyticsParam("notificationId", it) },
    AnalyticsParam("mediaType", mediaType.value),
)

/** Sent names of the analytics music type codes; any other code is no music type. */
private val Int.musicTypeKey: String
    get() = when (this) { 1 -> "podcast"; 2 -> "track"; else -> throw NoWhenBranchMatchedException() }
