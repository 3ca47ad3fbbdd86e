/*
 * Defines the two upload-flow analytics events; each passes its name and named parameters to
 * AnalyticsEvent and keeps no properties of its own.
 */
package app.constants

import app.analytics.events.AnalyticsEvent
import kotlin.time.Duration

/** Events of the post upload flow. */
object PostAnalyticsEvent {
    /**
     * timeBeforeTakingPicture is sent as whole milliseconds, truncated: 1.9999 s becomes 1999.
     */
    class UploadStarted(
        postOrRetake: Int,
        postType: Any?,
        postId: String?,
        retakeCounter: Int,
        selfieCamera: Any?,
        type: Any?,
        timeBeforeTakingPicture: Duration,
        music: Any?,
    ) : AnalyticsEvent(
        "uploadStarted",
        "postOrRetake" to postOrRetake,
        "postType" to postType,
        "postId" to postId,
        "retakeCounter" to retakeCounter,
        "selfieCamera" to selfieCamera,
        "type" to type,
        "timeBeforeTakingPicture" to timeBeforeTakingPicture.inWholeMilliseconds,
        "music" to music,
    )

    /**
     * lateness is sent as the raw Long the caller gives.
     */
    class PostUploaded(
        postType: Any?,
        momentId: String?,
        region: String?,
        locationType: Int,
        visibility: Int,
        lateness: Long,
        music: Any?,
        postId: String?,
    ) : AnalyticsEvent(
        "postUploaded",
        "postType" to postType,
        "momentId" to momentId,
        "region" to region,
        "locationType" to locationType,
        "visibility" to visibility,
        "lateness" to lateness,
        "music" to music,
        "postId" to postId,
    )
}
