/*
 * Holds the music fields shared by the music events; type and musicVisibility are integer codes,
 * such as those produced by toAnalyticsMusic, and toString shows their names instead.
 */
package app.analytics.events

import musictype.musicTypeName
import musicvisibility.musicVisibilityName

data class AnalyticsMusic(
    val musicService: String,
    val type: Int,
    val providerMusicId: String,
    val universalMusicId: String?,
    val musicVisibility: Int
) {
    override fun toString(): String =
        "AnalyticsMusic(musicService=$musicService, type=${type.musicTypeName}, providerMusicId=$providerMusicId" +
            ", universalMusicId=$universalMusicId, musicVisibility=${musicVisibility.musicVisibilityName})"
}
