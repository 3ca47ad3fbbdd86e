/*
 * Reports music play and pause on the reactions screen to analytics, for the post now on screen
 * only.
 */
package app.reactions.viewmodel

import app.analytics.events.ActionMusicPause
import app.analytics.events.ActionMusicPlay
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsMusic
import app.analytics.events.musicPostAnalyticsInfo
import analytics4.PostType
import analytics4.ScreenName

private suspend fun ReactionsViewModel.onMusicPlayerStateChanged(
    playerPostId: String,
    currentPostId: String,
    musicTrack: AnalyticsMusic?,
    isPlaying: Boolean,
    postType: PostType,
    mediaType: String,
    primaryAudience: String,
) {
    // Player events for any other post are dropped, so a player still running for an earlier post
    // logs nothing here.
    if (playerPostId == currentPostId) {
        // A post with no music track logs nothing, even when the ids match.
        musicTrack?.let {
            val postInfo = musicPostAnalyticsInfo(
                mediaType,
                currentPostId,
                primaryAudience,
                postType,
            )
            // isPlaying picks the event type. For example, true logs ActionMusicPlay and false
            // logs ActionMusicPause, each with the same postInfo and the Reactions view.
            if (isPlaying) {
                eventTracker.track(
                    ActionMusicPlay(
                        music = musicTrack,
                        view = ScreenName.Reactions,
                        postInfo = postInfo,
                    )
                )
            } else {
                eventTracker.track(
                    ActionMusicPause(
                        music = musicTrack,
                        view = ScreenName.Reactions,
                        postInfo = postInfo,
                    )
                )
            }
        }
    }
}
