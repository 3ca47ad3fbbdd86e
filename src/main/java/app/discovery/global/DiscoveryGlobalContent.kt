/*
 * Binds DiscoveryGlobalViewModel's flows to the shared post feed screen. The view model comes from
 * Koin, and its flows are collected with lifecycle awareness. Refresh, post actions and load more
 * go back to it, so all paging and loading state stays there. No more menu is shown, and the undo
 * and end-of-feed callbacks do nothing.
 */
package app.discovery.global

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalConfiguration
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.design.image.ImageDimensions
import app.feed.posts.PostFeedScreen
import app.haptic.HapticLocals.LocalHapticPerformer
import app.image.LocalImageLoaders
import evraro.app.music.post.PostMusicPlayerState
import fof.ui.state.FofFeedState
import org.koin.androidx.compose.koinViewModel
import timeline.scrolltop.PressTitleEvents
import ui.nestedscroll.NestedScrollConnectionWrapper
import zensadex.inlinepicker.viewmodel.InlineZensaDexPickerViewModel

/**
 * The global page of the discovery tab: everyone's public posts, page by page, with the
 * loosefest camera button over them.
 */
@Composable
fun DiscoveryGlobalContent(
    contentPadding: PaddingValues,
    nestedScrollConnection: NestedScrollConnectionWrapper,
    postMusicPlayerState: PostMusicPlayerState,
    pressTitleEvents: PressTitleEvents,
) {
    val viewModel: DiscoveryGlobalViewModel = koinViewModel()
    val posts by viewModel.postState.collectAsStateWithLifecycle()
    // uiState is what the feed gets as isLoadingMore.
    val refreshing by viewModel.uiState.collectAsStateWithLifecycle()
    val cameraButton by viewModel.stateFlow.collectAsStateWithLifecycle()
    val hasMore by viewModel.hasMore.collectAsStateWithLifecycle()
    // bottomState is HiddenBottom while hasMore is true and null once there are no more posts.
    // Image dimensions follow the screen width, so a screen 360dp wide gives
    // ImageDimensions(360f).
    PostFeedScreen(
        isLoadingMore = refreshing,
        bottomState = FofFeedState.Activated.Bottom.HiddenBottom.takeIf { hasMore },
        refresh = viewModel::refresh,
        onPostAction = viewModel::onPostAction,
        haptics = LocalHapticPerformer.current,
        loadMore = { viewModel.loadMore() },
        postItems = posts,
        moreMenuContent = null,
        nestedScrollConnection = nestedScrollConnection,
        contentPadding = contentPadding,
        postMusicPlayerState = postMusicPlayerState,
        pressTitleEvents = pressTitleEvents,
        inlineZensaDexPickerViewModel = koinViewModel<InlineZensaDexPickerViewModel>(),
        imageLoaders = LocalImageLoaders.current,
        onNoMorePostsShown = {},
        onDismissUndo = {},
        cameraButtonState = cameraButton,
        imageDimensions = ImageDimensions(LocalConfiguration.current.screenWidthDp.toFloat()),
    )
}
