/*
 * Renders the discovery feed by collecting the view model's pageState and drawing one of four
 * layouts: a post feed, friend suggestions, an activation screen, or an idle spinner. User actions
 * go back as view model method references. Adding a suggested friend is wrapped in a
 * FeedClickEvent, so it takes the same onPostAction path as feed posts. The view model's
 * hasLoggedImpression and hasLoggedView flags are shared state: both are cleared on entry, and
 * hasLoggedView gates the FOF_LOADED event. When the content leaves composition, the view model's
 * onRefresh is called.
 */
package app.fof.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.fof.viewmodel.DiscoveryFofViewModel
import app.feed.posts.PostFeedScreen
import evraro.app.music.post.PostMusicPlayerState
import zensadex.inlinepicker.viewmodel.InlineZensaDexPickerViewModel
import app.theme.Spacing
import app.haptic.HapticLocals.LocalHapticPerformer
import fof.ui.state.FofFeedState
import timeline.scrolltop.PressTitleEvents
import app.feed.blur.FeedClickEvent
import app.design.image.ImageDimensions
import app.analytics.events.AnalyticsEvent
import ui.nestedscroll.NestedScrollConnectionWrapper
import app.image.LocalImageLoaders
import org.koin.androidx.compose.koinViewModel

@Composable
fun DiscoveryFofContent(
    contentPadding: PaddingValues,
    nestedScrollConnection: NestedScrollConnectionWrapper,
    postMusicPlayerState: PostMusicPlayerState,
    pressTitleEvents: PressTitleEvents,
    moreMenuContent: (@Composable () -> Unit)? = null
) {
    // Koin returns the ViewModel held by the current ViewModelStoreOwner, so the same instance and
    // its flags survive recomposition.
    val viewModel: DiscoveryFofViewModel = koinViewModel()
    
    // Reset the tracking flags each time the content is shown
    LaunchedEffect(viewModel) {
        viewModel.hasLoggedImpression = false
        viewModel.hasLoggedView = false
    }

    val inlineZensaDexPickerViewModel: InlineZensaDexPickerViewModel = koinViewModel()
    val imageLoaders = LocalImageLoaders.current
    val haptics = LocalHapticPerformer.current
    
    // Width comes from the configuration in dp, so a 411 dp wide screen gives
    // ImageDimensions(411f); a configuration change recomposes with the new width.
    val imageDimensions = ImageDimensions(LocalConfiguration.current.screenWidthDp.toFloat())
    
    val pageState by viewModel.pageState.collectAsStateWithLifecycle()

    // Let the view model react when this content leaves the composition
    DisposableEffect(Unit) {
        // Created once per entry into composition because the key is Unit; onDispose then forwards
        // to the view model's onRefresh.
        val refreshHandler = DiscoveryFofRefreshHandler(viewModel)
        onDispose {
            refreshHandler.onRefresh()
        }
    }

    // The IME bottom inset is read in pixels and converted with the current density, so 825 px at
    // density 2.75 gives 300 dp; it is 0 while no keyboard is shown.
    val keyboardBottomInset = with(LocalDensity.current) { WindowInsets.ime.getBottom(this).toDp() }
    // Only the top of contentPadding is kept; the bottom is replaced by the keyboard inset, and
    // start and end stay 0.
    val listPadding = PaddingValues(top = contentPadding.calculateTopPadding(), bottom = keyboardBottomInset)

    // Binding the state to s lets each branch read its own fields, such as bottom, feed and
    // cameraButtonState, through the smart cast.
    when (val s = pageState) {
        is FofFeedState.Activated -> {
            // friendsState is collected with lifecycle awareness and passed on as the feed's
            // loading-more value.
            val isLoadingMore by viewModel.friendsState.collectAsStateWithLifecycle()
            LaunchedEffect(viewModel) {
                // Activated and NotActivated share this flag, so FOF_LOADED is tracked at most
                // once between resets, even if the state switches between them.
                if (!viewModel.hasLoggedView) {
                    viewModel.hasLoggedView = true
                    viewModel.analytics.track(AnalyticsEvent.FOF_LOADED)
                }
            }
            
            PostFeedScreen(
                isLoadingMore = isLoadingMore,
                bottomState = s.bottom,
                refresh = viewModel::refresh,
                onPostAction = viewModel::onPostAction,
                haptics = haptics,
                loadMore = viewModel::loadMore,
                postItems = s.feed,
                moreMenuContent = moreMenuContent,
                nestedScrollConnection = nestedScrollConnection,
                contentPadding = listPadding,
                postMusicPlayerState = postMusicPlayerState,
                pressTitleEvents = pressTitleEvents,
                inlineZensaDexPickerViewModel = inlineZensaDexPickerViewModel,
                imageLoaders = imageLoaders,
                onNoMorePostsShown = viewModel::onNoMorePostsDisplayed,
                onDismissUndo = viewModel::onDismissUndoClicked,
                cameraButtonState = s.cameraButtonState,
                imageDimensions = imageDimensions
            )
        }
        
        is FofFeedState.Suggestions -> FofSuggestionsList(
            viewState = s,
            contentPadding = listPadding,
            nestedScrollConnection = nestedScrollConnection,
            moreMenuContent = moreMenuContent,
            imageLoaders = imageLoaders,
            onAddFriend = { userId, userName -> viewModel.onPostAction(FeedClickEvent.OnClickAddProfileAsFriend(userId, userName)) },
            onHideFriend = viewModel::dismissFriendSuggestion,
        )
        
        is FofFeedState.NotActivated -> {
            LaunchedEffect(viewModel) {
                if (!viewModel.hasLoggedView) {
                    viewModel.hasLoggedView = true
                    viewModel.analytics.track(AnalyticsEvent.FOF_LOADED)
                }
            }
            app.profile.ui.FofScreenContent(
                contentPadding = listPadding,
                viewState = s,
                content = moreMenuContent,
                onActivateFofClicked = viewModel::onActivateFofClicked,
                nestedScrollConnection = nestedScrollConnection,
                imageLoaders = imageLoaders,
            )
        }
        
        // Unlike the other branches, this one pads with the full contentPadding rather than
        // listPadding, so the keyboard inset is ignored here.
        FofFeedState.IdleFeed -> {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(contentPadding)
                    .nestedScroll(nestedScrollConnection.connection)
            ) {
                moreMenuContent?.invoke()
                // A fixed 200 dp box gives the 24 dp loader a centered slot below any menu
                // content.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(200.dp)
                ) {
                    app.ui2.LottieLoader(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(top = Spacing.medium)
                            .size(24.dp)
                    )
                }
            }
        }
    }
}
