/*
 * Builds the analytics music and post-info values from app entities, turning enum ordinals into
 * fixed integer codes.
 */
package app.analytics.events

import analytics4.PostType
import app.entities.PostMusic
import kotlin.NoWhenBranchMatchedException as UnknownDisplayNameStyleException

fun PostMusic.toAnalyticsMusic(): AnalyticsMusic {
    return AnalyticsMusic(
        musicService = provider,
        // Type and visibility are mapped to analytics codes by enum ordinal
        type = when (type.ordinal) {
            // Ordinal 0 sends 2 and ordinal 1 sends 1, so reordering the enum's constants would
            // swap the codes.
            0 -> 2
            1 -> 1
            else -> throw UnknownDisplayNameStyleException()
        },
        providerMusicId = providerId,
        universalMusicId = isrc,
        musicVisibility = when (visibility.ordinal) {
            // Visibility codes are the ordinal plus one, so ordinal 2 becomes 3, and an ordinal of
            // 3 or more throws.
            0 -> 1
            1 -> 2
            2 -> 3
            else -> throw UnknownDisplayNameStyleException()
        }
    )
}

fun toAnalyticsMusicPostInfo(
    userId: String,
    postId: String,
    momentId: String,
    mediaType: PostType
): AnalyticsMusicPostInfo {
    return AnalyticsMusicPostInfo(
        uid = userId,
        postId = postId,
        momentId = momentId,
        mediaType = mediaType
    )
}
