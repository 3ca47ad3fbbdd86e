/*
 * Shows the memories screen as a horizontal pager with one page per home section, a titled top bar
 * with back navigation, and an optional bottom tab bar. HomeScreen collects state from three Koin
 * view models and turns user actions into navigation, analytics and video events. MemoriesScreen
 * keeps the pager, the tabs and the page-change callbacks in step. Empty videos force the pager
 * back to page 0.
 */
package app.pager2

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import app.design.bottombar.EvraRoBottomBarDefault
import app.design.bottombar.TransparentTitleTopBar as TitleTopBar
import app.haptic.HapticLocals.LocalHapticPerformer as LocalScreenEnvironment
import app.memories.ui.FullCalendarMemoriesViewModel
import viewmodel.VideosMemoriesViewModel
import app.navigation.routes.MemoryDetailRoute
import app.recap.VideoEvent
import app.recap.VideoListUiState
import app.theme.Spacing
import androidx.compose.ui.platform.LocalDensity
import app.deeplink2.DeepLinkNavigator
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.memories.calendar.FullCalendarMemoriesState as MemoriesState
import kotlinx.collections.immutable.ImmutableList as ReadOnlyList
import app.image.ImageLoader
import app.image.LocalImageLoaders
import app.analytics.events.AnalyticsEvent
import com.evraro.ft.R
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Takes all data and callbacks as parameters. sections must hold at least initialTab.order
 * entries, because both the starting page and the page-change effect index into it.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun MemoriesScreen(
    sections: ReadOnlyList<HomeSection>,
    initialTab: HomeSection,
    memoriesState: MemoriesState,
    videosState: VideoListUiState,
    onBackClick: () -> Unit,
    onMemoryClick: (String) -> Unit,
    onCalendarSelected: () -> Unit,
    onVideoEvent: (VideoEvent) -> Unit,
    imageLoader: ImageLoader,
) {
    val environment = LocalScreenEnvironment.current
    // Tab order counts from one and pages count from zero, so a tab with order 2 starts on page 1.
    val pagerState = rememberPagerState(initialPage = initialTab.order - 1)
    // Scope tied to this composition; tab clicks launch their scroll animations in it.
    val scope = rememberCoroutineScope()

    // Without videos only the first page is meaningful, so go back to it.
    if (videosState == VideoListUiState.Empty && pagerState.currentPage >= 1) {
        // Keyed on the current page, so a recomposition alone does not start another scroll while
        // videos stay empty and the page is still past 0.
        LaunchedEffect(pagerState.currentPage) {
            pagerState.animateScrollToPage(0)
        }
    }

    // Runs once for the starting page and again on every page change. A calendar page reports its
    // selection, and a video page sends OnStop to the video events.
    LaunchedEffect(pagerState.currentPage) {
        when (sections[pagerState.currentPage]) {
            is HomeSection.CalendarSection -> onCalendarSelected()
            is HomeSection.VideoSection -> onVideoEvent(VideoEvent.OnStop)
        }
    }
    // The bottom tabs appear only with more than one section and non-empty videos, matching the
    // effect above that pins the pager to page 0 when videos are empty.
    Scaffold(
        topBar = {
            TitleTopBar(
                title = stringResource(R.string.memories_title),
                onClickBack = onBackClick,
            )
        },
        bottomBar = {
            if (sections.size > 1 && videosState != VideoListUiState.Empty) {
                // Gets the live scroll offset and target page along with the settled tab. Clicks
                // become animated scrolls through TabSelectedHandler.
                MemoriesTabs(
                    sections = sections,
                    selectedTab = sections[pagerState.currentPage],
                    fraction = pagerState.currentPageOffset,
                    page = pagerState.targetPage,
                    onTabSelected = TabSelectedHandler(pagerState, scope),
                )
            }
        },
    ) { contentPadding ->
        HorizontalPager(
            count = sections.size,
            state = pagerState,
        ) { index ->
            with(
                PagerContent(
                    sections, memoriesState, onMemoryClick, imageLoader, contentPadding, index, sections.size,
                    videosState, environment, pagerState, onVideoEvent,
                )
            ) { invoke(index) }
        }
    }
}

/**
 * Wires the view models to MemoriesScreen. Each state flow is collected only while the lifecycle
 * is at least started.
 */
@Composable
fun HomeScreen(initialTab: HomeSection) {
    // Back pops this navigator, while memory details go through the calendar view model's
    // navigator.
    val navigator: DeepLinkNavigator = koinInject()
    val imageLoaders = LocalImageLoaders.current

    val homeMemoriesViewModel: MemoriesHomeViewModel = koinViewModel()
    val sections by homeMemoriesViewModel.state.collectAsStateWithLifecycle()

    val fullCalendarMemoriesViewModel: FullCalendarMemoriesViewModel = koinViewModel()
    val memoriesState by fullCalendarMemoriesViewModel.memoriesState.collectAsStateWithLifecycle()

    val videosCalendarMemoriesViewModel: VideosMemoriesViewModel = koinViewModel()
    val videosState by
        videosCalendarMemoriesViewModel.videosMemoriesViewState.collectAsStateWithLifecycle()

    val imageLoader = imageLoaders.memoriesImageLoader()
    MemoriesScreen(
        sections = sections,
        initialTab = initialTab,
        onBackClick = {
            navigator.pop()
        },
        imageLoader = imageLoader,
        memoriesState = memoriesState,
        videosState = videosState,
        onMemoryClick = { memoryId ->
            fullCalendarMemoriesViewModel.navigator.navigateRoute(MemoryDetailRoute(memoryId))
        },
        onCalendarSelected = {
            if (!fullCalendarMemoriesViewModel.isLoaded) {
                // The flag is set before tracking and lives on the view model, so later calendar
                // selections skip the Loaded event.
                fullCalendarMemoriesViewModel.isLoaded = true
                fullCalendarMemoriesViewModel.analytics.track(AnalyticsEvent.Memories.Loaded)
            }
        },
        onVideoEvent = {
            videosCalendarMemoriesViewModel.onEvent(it)
        },
    )
}

@Composable
fun MemoriesTabs(
    sections: ReadOnlyList<HomeSection>,
    selectedTab: HomeSection,
    fraction: Float,
    page: Int,
    onTabSelected: (HomeSection) -> Unit,
) {
    // Converts the small spacing from dp to pixels at the current density and rounds it; for
    // example, 6dp at density 2.75 is 16.5 px, which becomes 17.
    val offset = with(LocalDensity.current) { Spacing.s.toPx() }

    EvraRoBottomBarDefault(
        sections = sections,
        selectedTab = selectedTab,
        fraction = fraction,
        onTabSelected = onTabSelected,
        contentOffset = offset.roundToInt(),
        page = page,
    )
}
