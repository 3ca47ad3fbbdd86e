/*
 * Suspending effect that picks a branch from the timeline tab selected when it runs and, for
 * Friends or Public, hands a float flow of the list's first-item scroll offset to the music
 * player's close events. snapshotFlow emits again whenever that Compose-backed offset changes. The
 * tab is read once per invocation, so a later tab switch changes nothing until the effect is
 * launched again.
 */
package app.timeline2

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import evraro.app.music.post.PostMusicPlayerState as MusicPlayerState
import kotlinx.coroutines.CoroutineScope
import lists.ListScrollState
import app.feed.topbar.TimelineTab.FriendsTab
import app.feed.topbar.TimelineTab.PublicTab

class ScrollEffect(
    private val musicPlayerState: MusicPlayerState,
    private val scrollState: ListScrollState,
    private val uiState: State<TimelineUiState>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Scrolling the list 100 dp closes the music view. Tabs other than Friends and Public
        // leave the player untouched.
        when (uiState.value.topBarViewState.tab) {
            is FriendsTab -> {
                // The offset is converted to Float to match the 100f threshold passed with it.
                musicPlayerState.postMusicViewCloseEvents.listenScroll(snapshotFlow { scrollState.value.firstVisibleItemScrollOffset.toFloat() }, 100f)
            }
            is PublicTab -> {
                musicPlayerState.postMusicViewCloseEvents.listenScroll(snapshotFlow { scrollState.value.firstVisibleItemScrollOffset.toFloat() }, 100f)
            }
            else -> Unit
        }
    }
}
