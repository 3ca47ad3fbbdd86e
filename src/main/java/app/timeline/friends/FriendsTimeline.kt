package app.timeline.friends

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.feed.model.PostIdAndTakenAt
import app.haptic.HapticLocals.LocalHapticPerformer
import app.image.LocalImageLoaders
import app.lazyliststate.TopBarListener
import app.timeline3.TimelineContent
import evraro.app.music.post.PostMusicPlayerState
import org.koin.androidx.compose.koinViewModel
import s40.ListGridViewImmutableParams
import timeline.scrolltop.PressTitleEvents
import topbar.TopBarTabsAnimatedController
import ui.nestedscroll.NestedScrollConnectionWrapper
import zensadex.inlinepicker.viewmodel.InlineZensaDexPickerViewModel

/**
 * The friends tab of the timeline: my posts, then the friends' posts of the current moment.
 * The list reports its scroll to the top bar through nestedScrollConnection; a press on the title
 * or on the new-posts banner scrolls it back to the top.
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
    // The post shown in each friend's pager, by owner.
    val currentPostIds = remember { mutableMapOf<String, String>() }

    LaunchedEffect(viewModel, uiEventsHandler) {
        uiEventsHandler.pressTitles.collect { listState.animateScrollToItem(0) }
    }
    LaunchedEffect(viewModel) {
        viewModel.actions.collect { action ->
            if (action == FriendsTimelineViewModel.FriendsAction.ScrollToTop) listState.animateScrollToItem(0)
        }
    }
    // The feed is fetched again each time the friends tab is shown.
    LaunchedEffect(viewModel) { viewModel.fetchFeed() }

    TimelineContent(
        modifier = modifier,
        listState = listState,
        postKeyPrefix = "friends",
        params = params,
        myPostsState = myPostsState,
        onEditCaptionClicked = onPlayerEvent,
        postsState = postsState,
        onClickAddFriend = onAddFriendClick,
        bannerState = bannerState,
        topBarTabsAnimatedState = preferences,
        onClickMyPost = remember(viewModel) { MyPostClickHandler(viewModel) },
        onScreenshotIndicatorClicked = remember(viewModel) { ScreenshotIndicatorHandler(viewModel) },
        onPostAction = remember(viewModel) { PostUserActionHandler(viewModel) },
        onDiscoverabilityAction = {},
        refresh = remember(viewModel) { RefreshHandler(viewModel) },
        onCurrentPostInPagerChanged = remember { PostIdMapPutter(currentPostIds) },
        onBannerNewContentClicked = remember(viewModel) { BannerNewContentClickRef(viewModel) },
        onUserEvent = remember(viewModel) { TrackEventReference(viewModel) },
        bannerContent = null,
        openCamera = remember(viewModel) { OpenCameraReference(viewModel) },
        onPostSeen = remember(viewModel) { OnPostSeenReference(viewModel) },
    )
}
