/*
 * Builds the timeline screen: a top bar with tabs over a crossfaded tab body, plus wiring for the
 * music player and a review prompt. TimelineScreen collects the view model's UI state and keeps
 * one scroll state per tab. The selected tab decides which list handles scroll-to-top, reselection
 * and inline picker observation. Timeline tracks a selected post and publishes a delayed review
 * flag through a composition local.
 */
package app.timeline2

import activity.findActivity
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import evraro.app.design.lifecycle.BindWithLifecycle
import evraro.app.music.LocalMusicPlayer
import evraro.app.music.post.BindPlayerWithLifecycle
import evraro.app.music.post.BindPlayerWithNavigation
import evraro.app.music.post.ListenPlayerAnalyticsEvents
import evraro.app.music.post.PostMusicPlayerStateImpl
import events.rememberScrollToTopEvents
import kotlinx.coroutines.delay
import lists.rememberListScrollState
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import events.CloseEventsImpl as MusicPlayerScrollObserver
import app.feed.model.PostIdAndTakenAt
import zensadex.inlinepicker.viewmodel.InlineZensaDexPickerViewModel
import app.review.AppReviewer
import screen.ScreenContainer
import timeline.scrolltop.ListenScrollToTopEvents
import style.LocalTopBarStyle
import app.feed.topbar.TimelineTab.FriendsTab
import app.feed.topbar.TimelineTab.PublicTab
import topbar.TopBar
import topbaranimation.rememberTopBarTabsAnimatedController

@Composable
fun AppReview() {
    val reviewer = get<AppReviewer>()
    val context = LocalContext.current
    // Keyed on the reviewer, so the call runs on entering composition and again only if another
    // reviewer instance is injected; it is skipped when findActivity returns null.
    LaunchedEffect(reviewer) {
        findActivity(context)?.let { reviewer.displayIfNeeded(it) }
    }
}

/**
 * When no provider is present, FalseSupplier makes readers see false.
 */
val reviewPromptLocal = compositionLocalOf(defaultFactory = FalseSupplier)

@Composable
fun Timeline() {
    // The MutableState holder itself is passed to SharedElementsRootLambda, not a snapshot of its
    // value.
    val selectedPost = remember { mutableStateOf<PostIdAndTakenAt?>(null) }
    var currentPost by selectedPost
    var showReview by remember { mutableStateOf(false) }
    // Each change of currentPost restarts this coroutine, cancelling any pending delay. Example: a
    // post is set, and 100 ms later showReview becomes true; if it is cleared within those 100 ms,
    // showReview stays false.
    LaunchedEffect(currentPost) {
        // Becomes true only after a short delay once a post is set
        val post = currentPost
        if (post != null) {
            delay(100)
        }
        showReview = post != null
    }

    // Composables inside the container read showReview via reviewPromptLocal.current.
    CompositionLocalProvider(reviewPromptLocal provides showReview) {
        ScreenContainer {
            SharedElementsRootLambda(selectedPost)
        }
    }
}

@Composable
fun TimelineScreen(onEditCaptionClicked: (PostIdAndTakenAt) -> Unit) {
    val viewModel = koinViewModel<TimelineViewModel>()
    val zensaDexPickerViewModel = koinViewModel<InlineZensaDexPickerViewModel>()
    val state = viewModel.uiState.collectAsState()
    val scrollToTopEvents = rememberScrollToTopEvents()
    AppReview()
    val topBarStyle = LocalTopBarStyle.current
    val musicPlayer = LocalMusicPlayer.current
    val coroutineScope = rememberCoroutineScope()
    val density = LocalDensity.current
    // With no keys, the observer keeps the first coroutine scope, player and density it saw.
    val scrollObserver = remember { MusicPlayerScrollObserver(coroutineScope, musicPlayer, density) }
    val musicPlayerState = remember(musicPlayer, scrollObserver) {
        PostMusicPlayerStateImpl(musicPlayer, scrollObserver)
    }
    BindPlayerWithLifecycle(musicPlayerState)
    BindPlayerWithNavigation(musicPlayerState)

    val friendsListState = rememberListScrollState()
    val publicListState = rememberListScrollState()
    val friendsListAtTop by friendsListState.isAtTop.collectAsState()
    val publicListAtTop by publicListState.isAtTop.collectAsState()
    // A tabs alpha of exactly 0 counts as hidden and forces isListAtTop to false.
    val topBarAlpha = remember { mutableStateOf(1f) }
    // The list of the selected tab is at its top and the top bar is not hidden
    val isListAtTop by remember {
        // Friends is matched by equality and Public by type; any other tab yields false. Example:
        // Public selected, publicListAtTop true, alpha 0.5 gives true; alpha 0 gives false.
        derivedStateOf {
            (state.value.topBarViewState.tab == FriendsTab && friendsListAtTop ||
                state.value.topBarViewState.tab is PublicTab && publicListAtTop) &&
                topBarAlpha.value != 0f
        }
    }

    ListenPlayerAnalyticsEvents(musicPlayer, viewModel::onMusicPlayerStateChanged)
    // Acts on the tab selected when the event arrives.
    ListenScrollToTopEvents(scrollToTopEvents) {
        when (state.value.topBarViewState.tab) {
            is FriendsTab -> friendsListState.scrollToTop()
            is PublicTab -> publicListState.scrollToTop()
            else -> Unit
        }
    }

    val inlineZensaDexPickerViewModel = koinViewModel<InlineZensaDexPickerViewModel>()
    // Each tab switch relaunches this and hands the picker the selected list's scroll state; other
    // tabs start no observation.
    LaunchedEffect(state.value.topBarViewState.tab) {
        val tab = state.value.topBarViewState.tab
        if (tab == FriendsTab) {
            inlineZensaDexPickerViewModel.observeScroll(friendsListState.value)
        } else if (tab is PublicTab) {
            inlineZensaDexPickerViewModel.observeScroll(publicListState.value)
        }
    }
    // Keyed only on musicPlayerState, so switching tabs does not relaunch the effect.
    LaunchedEffect(musicPlayerState, block = ScrollEffect(musicPlayerState, friendsListState, state))

    val topBarController = rememberTopBarTabsAnimatedController()
    // Each flip of isListAtTop tells the controller whether to show the tabs.
    LaunchedEffect(isListAtTop) {
        topBarController.onShowTabsChanged(isListAtTop)
    }

    // Selecting a new tab first dismisses the inline picker. Reselecting scrolls the current list
    // to top and also emits a title press.
    Scaffold(
        topBar = {
            TopBar(
                viewState = state.value.topBarViewState,
                isListAtTop = isListAtTop,
                onProfileClicked = { viewModel.onProfileClicked() },
                onFriendsClicked = { viewModel.onFriendsClicked() },
                onTitleClicked = if (state.value.canScrollToTop) {
                    { scrollToTopEvents.pressTitle() }
                } else {
                    // No title handler is passed while canScrollToTop is false.
                    null
                },
                onCalendarClicked = { viewModel.onCalendarClicked() },
                tabsAlpha = { topBarAlpha.value },
                onTabSelected = { tab ->
                    zensaDexPickerViewModel.dismiss()
                    viewModel.onTabSelected(tab)
                },
                onTabReselected = {
                    when (state.value.topBarViewState.tab) {
                        is FriendsTab -> friendsListState.scrollToTop()
                        is PublicTab -> publicListState.scrollToTop()
                        else -> Unit
                    }
                    scrollToTopEvents.pressTitle()
                },
                onBackClicked = {},
                style = topBarStyle,
                controller = topBarController,
            )
        },
    ) { contentPadding ->
        Box(modifier = Modifier.fillMaxSize()) {
            // Both scroll states live above the Crossfade, so they outlive each tab body.
            Crossfade(targetState = state.value.topBarViewState.tab) { tab ->
                TimelineTabContent(
                    tab = tab,
                    friendsListState = friendsListState,
                    viewModel = viewModel,
                    contentPadding = contentPadding,
                    scrollToTopEvents = scrollToTopEvents,
                    musicPlayerState = musicPlayerState,
                    onEditCaptionClicked = onEditCaptionClicked,
                    topBarController = topBarController,
                    topBarAlpha = topBarAlpha,
                    publicListState = publicListState,
                )
            }
        }
    }

    BindWithLifecycle(onForeground = { viewModel.onResume() }, onBackground = { viewModel.onPause() })
}
