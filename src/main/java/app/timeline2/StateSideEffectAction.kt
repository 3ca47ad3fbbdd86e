/*
 * Handles a press on the title. It reads the tab currently held in the UI state, calls reset on
 * the TopBarListener belonging to that tab (friends or discovery), and then starts
 * PressTitleAction as a coroutine. The tab is read at invoke time, not at construction, so one
 * instance follows every tab change.
 */
package app.timeline2

import androidx.compose.runtime.State
import app.feed.topbar.TimelineTab
import app.lazyliststate.TopBarListener
import timeline.scrolltop.PressTitleAction
import timeline.scrolltop.PressTitleEvents
import kotlinx.coroutines.launch

internal class StateSideEffectAction(
    private val onFriendsSelected: TopBarListener,
    private val onDiscoverySelected: TopBarListener,
    private val sideEffects: PressTitleEvents,
    private val stateHolder: State<TimelineUiState>,
) : () -> Unit {

    override fun invoke() {
        val tab = stateHolder.value.topBarViewState.selectedTab
        when (tab) {
            TimelineTab.FriendsTab -> {
                onFriendsSelected.reset()
            }
            is TimelineTab.PublicTab -> {
                onDiscoverySelected.reset()
            }
        }
        // launch returns immediately, and PressTitleAction runs as the coroutine body in the scope
        // that PressTitleEvents supplies.
        sideEffects.coroutineScope.launch(block = PressTitleAction(sideEffects))
    }
}
