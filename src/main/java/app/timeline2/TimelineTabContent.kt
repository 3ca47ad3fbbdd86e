/*
 * Shows the selected timeline tab below the top bar. It remembers two top bar listeners and builds
 * TimelineTabsContent from them, together with the view model, the scroll-to-top events, the music
 * player, the caption-edit callback, the top bar controller and the alpha state. It then calls the
 * result with the tab.
 */
package app.timeline2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.feed.model.PostIdAndTakenAt
import app.feed.topbar.TimelineTab
import app.lazyliststate.rememberTopBarListener
import evraro.app.music.post.PostMusicPlayerState
import lists.ListScrollState
import timeline.scrolltop.PressTitleEvents
import topbar.TopBarTabsAnimatedController

/**
 * The content of the selected timeline tab, under the top bar: [TimelineTabsContent] with a top
 * bar scroll listener for each tab.
 */
@Composable
internal fun TimelineTabContent(
    tab: TimelineTab,
    friendsListState: ListScrollState,
    viewModel: TimelineViewModel,
    contentPadding: PaddingValues,
    scrollToTopEvents: PressTitleEvents,
    musicPlayerState: PostMusicPlayerState,
    onEditCaptionClicked: (PostIdAndTakenAt) -> Unit,
    topBarController: TopBarTabsAnimatedController,
    topBarAlpha: MutableState<Float>,
    publicListState: ListScrollState,
) {
    // Each listener is remembered across recompositions, so the friends listener and the public
    // listener each keep their own instance while the tab changes.
    val friendsTopBarListener = rememberTopBarListener()
    val publicTopBarListener = rememberTopBarListener()
    // TimelineTabsContent(...) returns a function of the tab, and calling it with tab draws that
    // tab. Only the top inset of contentPadding is applied here; its bottom and sides are not.
    TimelineTabsContent(
        theme = friendsTopBarListener,
        viewModel = viewModel,
        modifier = Modifier.padding(top = contentPadding.calculateTopPadding()),
        uiEventsHandler = scrollToTopEvents,
        musicPostArgs = musicPlayerState,
        onPlayerEvent = onEditCaptionClicked,
        preferences = topBarController,
        fractionState = topBarAlpha,
        resources = publicTopBarListener,
    )(tab)
}
