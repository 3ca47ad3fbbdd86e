package app.timeline.friends

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.feed.blur.FeedClickEvent
import app.feed.model.PostIdAndTakenAt
import app.haptic.HapticLocals.LocalHapticPerformer
import app.image.LocalImageLoaders
import app.lazyliststate.TopBarListener
import app.timeline.grid.GridTimeline
import app.timeline3.TimelineContent
import app.zensadex.timeline.collectVisiblePosts
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import evraro.app.music.post.PostMusicPlayerState
import org.koin.androidx.compose.koinViewModel
import s40.LayoutMode
import s40.ListGridViewImmutableParams
import timeline.scrolltop.PressTitleEvents
import topbar.TopBarTabsAnimatedController
import ui.nestedscroll.NestedScrollConnectionWrapper
import zensadex.inlinepicker.viewmodel.InlineZensaDexPickerViewModel

/**
 * The friends tab of the timeline: my posts, then the friends' posts of the current moment.
 * The list reports its scroll to the top bar through nestedScrollConnection; a press on the title
 * or on the new-posts banner scrolls it back to the top. Where the friends' posts may be seen as a
 * grid (TimelineViewState.canSwitchToGrid), pulling the list down past half of the grid's pull
 * switches it to the grid of friends' cards, and Back or a pull on the grid switches back.
 */
@Composable
fun FriendsTimeline(
    modifier: Modifier,
    onAddFriendClick: () -> Unit,
    uiEventsHandler: PressTitleEvents,
    musicPostArgs: PostMusicPlayerState,
    onPlayerEvent: (PostIdAndTakenAt) -> Unit,
    nestedScrollConnection: NestedScrollConnectionWrapper,
    preferences: TopBarTabsAnimatedController,
    topBarListener: TopBarListener,
    fractionStateSetter: (Float) -> Unit,
) {
    val viewModel = koinViewModel<FriendsTimelineViewModel>()
    val inlineZensaDexPickerViewModel = koinViewModel<InlineZensaDexPickerViewModel>()
    val postsState by viewModel.timelineState.collectAsState()
    val myPostsState by viewModel.myPostsState.collectAsState()
    val bannerState by viewModel.bannerState.collectAsState()
    val bannerContent by viewModel.bannerContent.collectAsState()
    val listState = rememberLazyListState()
    val imageLoaders = LocalImageLoaders.current
    val haptics = LocalHapticPerformer.current
    val params = remember(imageLoaders, haptics, inlineZensaDexPickerViewModel, nestedScrollConnection, musicPostArgs) {
        ListGridViewImmutableParams(
            imageLoaders = imageLoaders,
            haptics = haptics,
            contentPadding = PaddingValues(),
            bottomContentPadding = 0.dp,
            inlineZensaDexPickerState = inlineZensaDexPickerViewModel,
            nestedScrollConnection = nestedScrollConnection,
            pressTitleEvents = uiEventsHandler,
            postMusicPlayerState = musicPostArgs,
        )
    }
    // The list/grid switch, driven by pulls on either; it switches only while canSwitchToGrid holds.
    val coroutineScope = rememberCoroutineScope()
    val gridPull = with(LocalDensity.current) { GridPull.toPx() }
    val gridAnimation = remember(viewModel) {
        TimelineGridAnimationImpl(gridPull, coroutineScope, haptics, LayoutMode.List, false, viewModel.analytics)
    }
    val canSwitchToGrid = postsState.canSwitchToGrid
    LaunchedEffect(gridAnimation, canSwitchToGrid) { TimelineGridAnimationStateCoroutine(gridAnimation, canSwitchToGrid)() }
    var gridSearch by remember { mutableStateOf<String?>(null) }
    val onPostAction = remember(viewModel) { PostUserActionHandler(viewModel) }
    // The post shown in each friend's pager, by owner.
    val currentPostIds = remember { mutableMapOf<String, String>() }

    LaunchedEffect(viewModel, uiEventsHandler) {
        uiEventsHandler.pressTitles.collect { listState.animateScrollToItem(0) }
    }
    LaunchedEffect(viewModel) {
        viewModel.actions.collect { action ->
            if (action == FriendsTimelineViewModel.FriendsAction.ScrollToTop) listState.animateScrollToItem(0)
            // A screenshot: the friends' posts then on screen are reported as screenshotted.
            if (action == FriendsTimelineViewModel.FriendsAction.ScreenshotTaken) {
                val onScreen = listState.collectVisiblePosts(PostKeyPrefix, currentPostIds)
                viewModel.viewModelScope.launch(viewModel.dispatchers.background()) { viewModel.screenshotWithPosts(onScreen) }
            }
        }
    }
    // The feed is fetched again each time the friends tab is shown.
    LaunchedEffect(viewModel) { viewModel.fetchFeed() }

    if (gridAnimation.listState.value == LayoutMode.Grid) {
        GridTimeline(
            modifier = modifier.nestedScroll(gridAnimation.scrollState),
            timelineGridAnimation = gridAnimation,
            search = gridSearch,
            postsState = postsState,
            // The grid's search bar sits in its top padding, 40dp above the cards.
            params = params.copy(contentPadding = PaddingValues(top = GridSearchBarSpace)),
            onCancelSearch = { gridSearch = null },
            onOpenPost = { postId, userId, userName -> onPostAction(FeedClickEvent.OnClickPostGridView(postId, userId, userName)) },
            onSearchChange = { gridSearch = it },
        )
    } else {
        TimelineContent(
            modifier = modifier.nestedScroll(gridAnimation.scrollState),
            listState = listState,
            postKeyPrefix = PostKeyPrefix,
            params = params,
            myPostsState = myPostsState,
            onEditCaptionClicked = onPlayerEvent,
            postsState = postsState,
            onClickAddFriend = onAddFriendClick,
            bannerState = bannerState,
            topBarTabsAnimatedState = preferences,
            onClickMyPost = remember(viewModel) { MyPostClickHandler(viewModel) },
            onScreenshotIndicatorClicked = remember(viewModel) { ScreenshotIndicatorHandler(viewModel) },
            onPostAction = onPostAction,
            onDiscoverabilityAction = remember(viewModel) { OnDiscoverabilityActionReference(viewModel) },
            refresh = remember(viewModel) { RefreshHandler(viewModel) },
            onCurrentPostInPagerChanged = remember { PostIdMapPutter(currentPostIds) },
            onBannerNewContentClicked = remember(viewModel) { BannerNewContentClickRef(viewModel) },
            onUserEvent = remember(viewModel) { TrackEventReference(viewModel) },
            bannerContent = bannerContent,
            openCamera = remember(viewModel) { OpenCameraReference(viewModel) },
            onPostSeen = remember(viewModel) { OnPostSeenReference(viewModel) },
        )
    }
}

/** The start of the friends' posts' keys in the list, which tell the posts on screen. */
private const val PostKeyPrefix = "friends"

/** How far a pull goes to switch between the list and the grid: past half of it, the view switches. */
private val GridPull = 200.dp

/** The grid's top padding, which holds its search bar. */
private val GridSearchBarSpace = 48.dp
