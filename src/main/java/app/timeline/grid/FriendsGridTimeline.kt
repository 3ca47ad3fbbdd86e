/*
 * Shows posts as a searchable grid of cards with a search bar laid over the top. Posts are
 * filtered by the query, and the matches fill a lazy vertical grid whose cell width comes from the
 * screen width. The same filteredPosts list supplies each cell's key, content type and content, so
 * index i means the same post in all three. The grid also drives FriendsTimelineState: it reports
 * whether the grid sits at its top through setLoading, and resets the state on back or when no
 * post matches while in Grid mode.
 */
@file:OptIn(KoinInternalApi::class)

package app.timeline.grid

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import app.analytics.events.AnalyticsSink
import app.collections.ReadOnlyList
import app.common.util.removeDiacritics
import app.design.image.GradientBrushes
import app.design.image.ImageDimensions
import app.moment.PostsViewState
import app.theme.AppColorsHolder
import app.theme.Spacing
import app.timeline.friends.FriendsTimelineState
import com.evraro.ft.R
import app.image.ImageLoaders
import s40.LayoutMode
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import searchbar.SearchBar

@OptIn(ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
@Composable
fun FriendsGridTimeline(
    searchQuery: String?,
    onCancelSearch: () -> Unit,
    onTextChanges: (String) -> Unit,
    contentPadding: PaddingValues,
    timelineGridAnimation: FriendsTimelineState,
    posts: ReadOnlyList<PostsViewState>,
    imageLoaders: ImageLoaders,
    onPostClicked: (String, String, String) -> Unit,
    gridState: LazyGridState = rememberLazyGridState(),
    modifier: Modifier = Modifier
) {
    val config = LocalConfiguration.current
    // Cell width is the smaller of 115dp and a third of the screen width minus Spacing.m. On a
    // 300dp screen a third is 100dp, so the cell is under 100dp and min picks it. On wide screens
    // the 115dp cap wins. GridCells.Adaptive below uses this width as each column's minimum.
    val cardSize = ImageDimensions(
        min(
            115.dp,
            (config.screenWidthDp / 3f).dp - Spacing.m
        )
    )
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // The AnalyticsSink is taken from the Koin root scope through an internal registry, which is
    // why the file opts in to KoinInternalApi. remember limits the lookup to the first
    // composition.
    val scope = GlobalContext.get().scopeRegistry.rootScope
    val analytics = remember {
        scope.get<AnalyticsSink>()
    }

    val base = AppColorsHolder.appColors.current.surface
    // With no keys, the brush is built from the surface colour seen at first composition. A later
    // change to that colour doesn't rebuild it.
    val gradientBrush = remember() {
        GradientBrushes
            .createBrush(
                darkest = base.copy(alpha = 0f),
                darker = base.copy(alpha = 0.8f),
                weightTop = 2,
            )
    }

    // A null or blank query returns posts unchanged. Otherwise the trimmed query has its
    // diacritics removed. Usernames are matched case-insensitively as they stand; display names
    // also have their diacritics removed, and a null display name never matches. Example: " José "
    // becomes "Jose", which matches the display name "josé" and the username "jose_1".
    val filteredPosts by remember(searchQuery, posts) {
        derivedStateOf {
            if (searchQuery.isNullOrBlank()) posts
            else {
                // Case-insensitive match on the diacritic-free query
                val query = removeDiacritics(searchQuery.trim());

                posts.filter {
                    it.owner.username.contains(query, true)
                            || it.owner.displayName?.let { name -> removeDiacritics(name).contains(query, true) } ?: false
                }
            }
        }
    }

    // && binds tighter than ||. The value is true when the grid is scrolled to its very first
    // pixel, or at any moment the timeline state's gridState is not exactly 1f.
    val isTimelineScrolledToTop by remember(timelineGridAnimation) {
        derivedStateOf {
            gridState.firstVisibleItemIndex == 0 && gridState.firstVisibleItemScrollOffset == 0 || timelineGridAnimation.gridState.value != 1f
        }
    }

    // Keyed on isScrollInProgress, so the effect reruns when a scroll starts and when it stops.
    // Only the start clears focus and hides the keyboard.
    LaunchedEffect(gridState.isScrollInProgress) {
        if (gridState.isScrollInProgress) {
            focusManager.clearFocus(false)
            keyboardController?.hide()
        }
    }

    // Runs on each flip of the flag, so setLoading gets every change and nothing in between.
    LaunchedEffect(isTimelineScrolledToTop) {
        timelineGridAnimation.setLoading(isTimelineScrolledToTop)
    }

    // Back is intercepted only while the list state is Grid. In any other mode the system handles
    // it.
    BackHandler(
        timelineGridAnimation.listState.value == LayoutMode.Grid,
        onBack = {
            timelineGridAnimation.reset()
        }
    )

    // Keyed on emptiness, so it runs at first composition and whenever the filter goes between
    // some and no matches. The state is reset only if it is in Grid mode.
    LaunchedEffect(filteredPosts.isEmpty()) {
        if (filteredPosts.isEmpty()) {
            if (timelineGridAnimation.listState.value == LayoutMode.Grid) {
                timelineGridAnimation.reset()
            }
        }
    }


    // A null overscroll configuration turns off the overscroll effect for the grid and search bar.
    CompositionLocalProvider(
        LocalOverscrollConfiguration provides null
    ) {
        Box(
            modifier = modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The top padding adds Spacing.s below the caller's padding, and the bottom adds
            // Spacing.l, so the first and last rows clear the surrounding chrome.
            LazyVerticalGrid(
                columns = GridCells.Adaptive(cardSize.primaryWidthDp.dp),
                modifier = Modifier.fillMaxSize(),
                state = gridState,
                contentPadding = PaddingValues(
                    top = contentPadding.calculateTopPadding() + Spacing.s,
                    bottom = contentPadding.calculateBottomPadding() + Spacing.l,
                )
            ) {
                // Keys are owner ids. Compose rejects duplicate keys in one lazy grid, so the
                // filtered list must not hold two posts from the same owner.
                items(
                    count = filteredPosts.size,
                    key = IndexedItemSelector(
                        items = filteredPosts,
                        selector = ItemIdSelector
                    ),
                    contentType = IndexedContentTypeSelector(
                        items = filteredPosts,
                        selector = ItemContentTypeSelector
                    ),
                    itemContent = { index -> GridItemContent(
                        items = filteredPosts,
                        cardSize = cardSize,
                        onPostClicked = onPostClicked,
                        gradientBrush = gradientBrush,
                        timelineState = timelineGridAnimation,
                        imageLoaders = imageLoaders
                    ).invoke(this, index) }

                )
            }

            // The bar is lifted 40dp above the caller's top padding so it sits over the grid's
            // first row. The clear button shows only for a non-blank query.
            SearchBar(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = contentPadding.calculateTopPadding() - 40.dp)
                    .padding(horizontal = Spacing.s),
                placeholderText = stringResource(R.string.gridview_searchbar_placeholder),
                searchQuery = searchQuery,
                showClearButton =  !searchQuery.isNullOrBlank(),
                autoFocus = false,
                height = 36.dp,
                onClear = ClearSearchAction(
                    onCancel = onCancelSearch,
                    focusManager = focusManager,
                    keyboardController = keyboardController
                ),
                onSearch = TrackGridOpenAction(analytics),
                onQueryChanged = onTextChanges

            )

        }
    }
}
