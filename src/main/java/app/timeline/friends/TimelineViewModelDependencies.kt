package app.timeline.friends

import app.music3.GetOpenMusicUrlUseCase
import app.sync2.SyncSource
import app.timeline.music.MusicBannerStatusUseCase
import discoverability.display.ShouldDisplayDiscoverabilityUseCase
import l40.FriendsTimelinePostUseCase

/**
 * The use cases of the friends timeline: the posts and banner use case, the music banner and its
 * login, the link that opens a post's music, and the discoverability card's flows.
 */
class TimelineViewModelDependencies(
    val timelineUseCase: FriendsTimelinePostUseCase,
    val music: Music,
    val getOpenMusicUrl: GetOpenMusicUrlUseCase,
    val discoverability: ShouldDisplayDiscoverabilityUseCase,
) {
    class Music(
        val statusUseCase: MusicBannerStatusUseCase,
        val loginUseCase: SyncSource,
    )
}
