package app.timeline2

import androidx.compose.runtime.State
import evraro.app.music.post.MusicPlayerState
import kotlinx.coroutines.CoroutineScope
import lists.ListScrollState
import app.feed.topbar.TimelineTab.FriendsTab
import app.feed.topbar.TimelineTab.PublicTab

/**
 * Used as a LaunchedEffect block; the tab is read once when the block starts, not tracked
 * afterwards.
 */
class ScrollEffect(
    private val musicPlayerState: MusicPlayerState,
    private val scrollState: ListScrollState,
    private val uiState: State<TimelineUiState>,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Tabs other than Friends and Public leave the player untouched.
        when (uiState.value.topBarViewState.tab) {
            is FriendsTab -> {
                musicPlayerState.musicPlayer.scrollTo(scrollState.value, 100)
            }
            is PublicTab -> {
                musicPlayerState.musicPlayer.scrollTo(scrollState.value, 100)
            }
            else -> Unit
        }
    }
}
