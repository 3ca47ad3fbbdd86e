/*
 * Draws the hidden-users screen: SelteBexRoute gets its view model from Koin, collects its
 * uiState, and passes that state and the model's callbacks to SelteBexContent inside a Scaffold
 * with a back-button top bar. SelteBexContent wraps a LazyColumn in SwipeRefresh and fills it
 * through selteBexItems, which turns the WithDatas, LoadingState or EmptyState case into rows.
 * Each user row is a UserItem whose close button reports a delete and whose tap opens a profile.
 * Paging is driven from the list scroll state, and only while the state holds data.
 */
package app.seltebex.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.design.bottombar.TransparentTitleTopBar as TitleTopBar
import app.ui.util.rememberClickAction
import app.lazyliststate.OnBottomReached
import app.profile.header.UserHeader
import app.theme.Spacing
import app.ui2.LottieLoader
import app.ui.model.BasicUserUi
import app.entities2.ProfilePlaceholder
import com.evraro.ft.R
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import seltebex.HiddenUserItemViewState
import seltebex.SelteBexViewState
import org.koin.androidx.compose.koinViewModel

/**
 * Renders one hidden user as a header row. While the user's isLoading flag is set, the close
 * button is replaced by a small spinner, so the button is not shown for that row until the flag
 * clears.
 */
@Composable
fun UserItem(
    userViewState: HiddenUserItemViewState,
    modifier: Modifier = Modifier,
    onDeleteClick: (BasicUserUi) -> Unit,
    onClick: (ProfilePlaceholder) -> Unit
) {
    UserHeader(
        userViewState.fullName,
        userViewState.userName,
        avatarInfo = userViewState.avatarInfo,
        modifier = modifier,
        trailingContent = {
            if (userViewState.isLoading) {
                LottieLoader(Modifier.padding(horizontal = Spacing.m).size(24.dp))
            } else {
                // The delete handler goes through rememberClickAction with a SelteBexAction built
                // from this row's state and onDeleteClick.
                IconButton(onClick = rememberClickAction(SelteBexAction(userViewState, onDeleteClick))) {
                    Icon(Icons.Default.Close, contentDescription = null)
                }
            }
        },
        onClick = {
            onClick(
                ProfilePlaceholder(
                    userViewState.userId,
                    userViewState.userName,
                    userViewState.fullName,
                    userViewState.avatarInfo.photoUrl
                )
            )
        }
    )
}

@Composable
fun SelteBexContent(
    viewState: SelteBexViewState,
    refresh: () -> Unit,
    loadMore: () -> Unit,
    onSelteBexClicked: (ProfilePlaceholder) -> Unit,
    onClickDelete: (BasicUserUi) -> Unit,
    paddingValues: PaddingValues
) {
    // The refresh indicator spins only for WithDatas with isRefreshing set; LoadingState and
    // EmptyState always report not refreshing.
    SwipeRefresh(
        state = rememberSwipeRefreshState(viewState is SelteBexViewState.WithDatas && viewState.isRefreshing),
        onRefresh = refresh
    ) {
        // The navigation bar's bottom inset is converted from pixels to dp with the current
        // density, so the last rows can scroll clear of the bar; the top padding comes from the
        // Scaffold's top bar instead.
        val bottomPadding = with(LocalDensity.current) { WindowInsets.navigationBars.getBottom(this).toDp() }
        val lazyListState = rememberLazyListState()
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = lazyListState,
            contentPadding = PaddingValues(top = paddingValues.calculateTopPadding(), bottom = bottomPadding)
        ) {
            selteBexItems(viewState, onClickDelete) { user -> onSelteBexClicked(user) }
        }
        // Paging is hooked up only for WithDatas, so the loading and empty states never ask for
        // more.
        if (viewState is SelteBexViewState.WithDatas) {
            // remember keyed on loadMore keeps one lambda instance across recompositions until
            // loadMore itself changes.
            lazyListState.OnBottomReached(5, remember(loadMore) { { loadMore() } })
        }
    }
}

/**
 * The opt-in covers animateItemPlacement, an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
private fun LazyListScope.selteBexItems(
    viewState: SelteBexViewState,
    onDeleteClick: (BasicUserUi) -> Unit,
    onClick: (ProfilePlaceholder) -> Unit
) {
    // With data, each row is keyed by cellId and shares one content type; the stable keys let
    // animateItemPlacement animate rows that move.
    when (viewState) {
        is SelteBexViewState.WithDatas -> items(
            viewState.items,
            key = UserKeyGetter,
            contentType = NoContentType
        ) { item ->
            UserItem(item, Modifier.animateItemPlacement(), onDeleteClick, onClick)
        }
        // Loading shows one spinner row. Empty shows one empty row, which leaves the list blank.
        SelteBexViewState.LoadingState -> item { Header() }
        SelteBexViewState.EmptyState -> item { }
    }
}

@Composable
fun SelteBexRoute() {
    // collectAsStateWithLifecycle collects uiState only while the lifecycle is at least started,
    // and it recomposes on each new state.
    val viewModel: SelteBexViewModel = koinViewModel()
    val viewState by viewModel.uiState.collectAsStateWithLifecycle()
    Scaffold(
        topBar = {
            TitleTopBar(
                stringResource(R.string.settings_hidden_users),
                onClickBack = { viewModel.navigator.pop() }
            )
        }
    ) { paddingValues ->
        SelteBexContent(
            viewState,
            viewModel::refresh,
            viewModel::loadMore,
            viewModel::onSelteBexClicked,
            viewModel::onClickDelete,
            paddingValues
        )
    }
}

/**
 * Shows a centered loader padded Spacing.xl from the top; selteBexItems uses it as the single
 * LoadingState row.
 */
@Composable
fun Header() {
    Box(modifier = Modifier.fillMaxWidth().padding(top = Spacing.xl)) {
        LottieLoader(Modifier.align(Alignment.Center))
    }
}
