/*
 * Shows the blocked-users list with pull-to-refresh and paged loading. BlockedUsersScreen gets its
 * view model from Koin, collects the view state in a lifecycle-aware way, turns it into a
 * PagingState, and passes it to BlockedUsersContent along with the view model's refresh, loadMore
 * and delete callbacks. BlockedUsersContent puts a LazyColumn inside SwipeRefresh and asks for
 * more pages only while the state is Loaded. UserItem maps one blocked-user state onto the generic
 * UserListItem row, showing a spinner or an action button at its trailing end.
 */
package app.block

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.design.bottombar.ToolbarIcon as MoreVertIcon
import app.design.bottombar.TransparentTitleTopBar as TitleTopBar
import app.ui.util.rememberClickAction
import androidx.compose.foundation.lazy.rememberLazyListState
import app.ui2.LottieLoader
import androidx.compose.material.Scaffold
import app.image.LocalImageLoaders
import app.lazyliststate.OnBottomReached
import app.paging.LoadingType
import app.paging.PagingState
import app.paging.toPagingState
import app.theme.AppColorsHolder as EvraRoColorsHolder
import app.theme.InterFontDefaults
import app.theme.Spacing
import app.ui.model.BasicUserUi
import avatar.AvatarInfo
import evraro.app.design.AvatarImage
import evraro.app.design.AvatarSize
import com.evraro.ft.R
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.google.android.gms.internal.firebase_auth_api.l7_2
import org.koin.androidx.compose.koinViewModel

@Composable
fun UserListItem(
    title: String?,
    secondLine: String,
    thirdLine: String? = null,
    avatarInfo: AvatarInfo,
    modifier: Modifier = Modifier,
    content: (@Composable () -> Unit)? = null
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = Spacing.s),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AvatarImage(
            modifier = Modifier
                .padding(start = Spacing.m),
            avatarInfo = avatarInfo,
            imageLoader = LocalImageLoaders.current.getImageLoader(),
            size = AvatarSize.XLARGE
        )
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = Spacing.s),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null title leaves out the bold line entirely, so the secondary lines move up
            // rather than leaving a gap.
            if (title != null) {
                Text(
                    text = title,
                    color = EvraRoColorsHolder.current.textPrimary,
                    style = InterFontDefaults.typography.body.semibold,
                )
            }
            // An empty or whitespace-only second line adds no Text, so no blank row is left under
            // the title.
            if (secondLine.isNotBlank()) {
                Text(
                    text = secondLine,
                    color = EvraRoColorsHolder.current.grayScale.textColor,
                    style = InterFontDefaults.typography.body.regular,
                )
            }
            // The caption line is skipped when it is null or blank, which is how rows without a
            // third line stay two lines tall.
            if (!thirdLine.isNullOrBlank()) {
                Text(
                    text = thirdLine,
                    color = EvraRoColorsHolder.current.grayScale.textColor,
                    style = InterFontDefaults.typography.caption.regular,
                )
            }
        }
        // Trailing content is drawn after the weighted column, so a null content lambda simply
        // leaves the row without an end element.
        content?.invoke()
    }
}

@Composable
fun BlockedUsersContent(
    blockedUsersViewState: PagingState<BlockUserItemViewState>,
    refresh: () -> Unit,
    loadMore: () -> Unit,
    onClickDelete: (BasicUserUi) -> Unit,
    paddingValues: PaddingValues,
) {
    // The pull indicator spins only for a Loading state of type Refresh. A Loading state of any
    // other type leaves it idle, so paging loads do not show the refresh spinner.
    SwipeRefresh(
        state = rememberSwipeRefreshState(
            isRefreshing = blockedUsersViewState is PagingState.Loading && blockedUsersViewState.type == LoadingType.Refresh
        ),
        onRefresh = refresh
    ) {
        val density = LocalDensity.current
        // Keeps the last items clear of the navigation bar
        val bottomInset = with(density) { WindowInsets.navigationBars.getBottom(density).toDp() }
        val listState = rememberLazyListState()
        // The top padding comes from the Scaffold, so the first item clears the top bar. The
        // bottom padding uses only the navigation bar inset, not the Scaffold's bottom padding.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(
               top = paddingValues.calculateTopPadding(),
               bottom = bottomInset
            )
        ) {
            BlockedUsersListContent(
                blockedUsersViewState = blockedUsersViewState,
                onClickDelete = onClickDelete,
            )
        }
        // Load-more is wired up only in the Loaded state, so scrolling to the bottom during any
        // other state requests nothing.
        if (blockedUsersViewState is PagingState.Loaded) {
            listState.OnBottomReached(
                buffer = 5,
                onLoadMore = remember(loadMore) { { loadMore() } }
            )
        }
    }
}

@Composable
fun UserItem(
    userViewState: BlockUserItemViewState,
    modifier: Modifier = Modifier,
    onDelete: (BasicUserUi) -> Unit
) {
    val user = userViewState.user
    // Full name, username and block time become the title, second line and caption, so a null
    // fullName or blockedAt simply drops that line.
    UserListItem(
        title = user.fullName,
        secondLine = user.userName,
        thirdLine = userViewState.blockedAt,
        avatarInfo = l7_2.r(user),
        modifier = modifier,
        content = {
            if (userViewState.isLoading) {
                LottieLoader(
                    modifier = Modifier
                        .padding(horizontal = Spacing.m)
                        .size(24.dp),
                )
            } else {
                // A click hands the whole user object of this row to onDelete.
                IconButton(
                    onClick = rememberClickAction { onDelete(userViewState.user) }
                ) {
                    MoreVertIcon()
                }
            }
        }
    )
}

@Composable
fun BlockedUsersScreen() {
    val vm = koinViewModel<BlockedUsersViewModel>()
    val viewState by vm.viewState.collectAsStateWithLifecycle()
    // The collected view state is converted to a PagingState on each recomposition before it
    // reaches the content.
    val state = viewState.toPagingState()

    Scaffold(
        topBar = {
            TitleTopBar(
                title = stringResource(R.string.settings_blocked_users),
                onClickBack = vm.navigator::pop,
            )
        }
    ) { paddingValues ->
        BlockedUsersContent(
            blockedUsersViewState = state,
            refresh = vm::refresh,
            loadMore = vm::loadMore,
            onClickDelete = UserIdCallback(vm::onDelete),
            paddingValues = paddingValues
        )
    }
}

@Composable
fun DividerRow() {
    // Shows a loading animation centred horizontally, with Spacing.xl of space above it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = Spacing.xl)
    ) {
        LottieLoader(
            modifier = Modifier.align(Alignment.Center)
        )
    }
}
