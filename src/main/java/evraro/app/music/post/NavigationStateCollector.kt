/*
 * Asks the post music view to close on navigation events, except for reactions navigation to the
 * track the player currently reports.
 */
package evraro.app.music.post

import app.deeplink2.NavEvent
import app.navigation.routes.ReactionsNavigation.ReactionsNavigationDirection
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull

internal class NavigationStateCollector(
    private val postMusicPlayerState: PostMusicPlayerState,
) : FlowCollector<NavEvent> {
    // Closes the post music view unless the navigation targets the track currently played.
    override suspend fun emit(value: NavEvent) {
        if (value !is ReactionsNavigationDirection) {
            postMusicPlayerState.postMusicViewCloseEvents.requestClose()
        } else {
            postMusicPlayerState
                .musicPlayer
                .observeTrackId
                .firstOrNull()
                ?.takeIf { trackId -> trackId == value.postId }
                ?: postMusicPlayerState.postMusicViewCloseEvents.requestClose()
        }
    }
}
