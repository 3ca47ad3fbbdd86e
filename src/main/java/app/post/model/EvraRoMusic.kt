package app.post.model

import app.analytics.events.AnalyticsMusic
import app.entities.PostMusic
import app.music.model.MusicProvider

/**
 * A post's music as the reactions page shows it; [provider] is the raw provider code.
 */
data class EvraRoMusic(
    val musicLabel: String,
    val imageUrl: String,
    val openUrl: String,
    val musicProvider: MusicProvider,
    val musicId: String,
    val isPrivate: Boolean,
    val analytics: AnalyticsMusic,
    val provider: String,
    val isrc: String?,
    val type: PostMusic.PostMusicType,
)
