/*
 * Builds a three-tab screen of friends, suggestions and requests on a pager, with a top bar, a
 * bottom tab bar and a modal sheet listing sent requests. JalvitixScreen collects the view model's
 * state flows and passes them to JalvitixLayout, JalvitixBottomBar and JalvitixContent. It also
 * passes shared state (pager state, the expanded flag, a weak list-state reference, sheet state
 * and a coroutine scope), so all of them read and change the same objects. Side effects run in
 * LaunchedEffect blocks: analytics on page changes and on expanding, and forwarding one-off
 * view-model actions to SmsSender. ShareFriendRow and ProgressBackground stand apart: one is a row
 * with an avatar, an invite title and a share URL, the other a gradient top bar.
 */
package app.pelnolia

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.design.bottombar.EvraRoBottomBar
import androidx.compose.material.TopAppBar as BeRealTopAppBar
import avatar.AvatarInfo
import evraro.app.design.AvatarImage
import evraro.app.design.AvatarSize
import com.evraro.ft.R
import friendinganalytics.JalvitixScreenEvent
import app.image.LocalImageLoaders as LocalImageLoaderHolder
import java.lang.ref.WeakReference
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import requests.SentRequestsSheetContent
import androidx.compose.material3.Scaffold as BeRealScaffold
import app.theme.InterFontDefaults.typography as EvraRoTypography
import app.theme.LocalAppColors as LocalBeRealColors
import app.theme.Spacing
import app.analytics.events.AnalyticsSink as AnalyticsTracker

@Composable
fun ShareFriendRow(
    avatarInfo: AvatarInfo,
    shareUrl: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Read from the composition local; the holder supplies the loader handed to AvatarImage below.
    val imageLoaderHolder = LocalImageLoaderHolder.current
    // Modifier order matters: clip comes first, so both the click ripple and the background are
    // cut to the rounded shape; placed after them, they would draw square corners.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(Spacing.mediumSmall))
            .clickable { onClick() }
            .background(LocalBeRealColors.current.dialogBackground)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Spacing.mediumSmall),
            verticalAlignment = Alignment.CenterVertically
        ) {
            AvatarImage(
                avatarInfo = avatarInfo,
                imageLoader = imageLoaderHolder.imageLoader(),
                size = AvatarSize.MEDIUM
            )

            // weight(1f) gives this column all the width left after the avatar and icon, so a long
            // URL wraps inside it instead of pushing the share icon off the row.
            Column(
                modifier = Modifier
                    .weight(1f)
            ) {
                Text(
                    text = stringResource(R.string.relationship_invite_row_title),
                    modifier = Modifier.padding(start = Spacing.small),
                    style = EvraRoTypography.body.emphasized
                )
                Text(
                    text = shareUrl,
                    modifier = Modifier.padding(start = Spacing.small),
                    style = EvraRoTypography.body.regular,
                )
            }

            // The whole Box handles the click, so the icon is not a separate button.
            Icon(
                painter = painterResource(R.drawable.share),
                contentDescription = null,
            )
        }
    }
}

@Composable
fun BottomTabs(
    tabs: ImmutableList<JalvitixTab>,
    selectedTab: JalvitixTab,
    count: (JalvitixTab) -> String,
    height: Dp,
    contentPadding: Int,
    onTabSelected: (JalvitixTab) -> Unit,
) {
    // The label is always taken from the Requests tab, whichever tab is selected; count is passed
    // through as well.
    val label = count(JalvitixTab.Requests)
    EvraRoBottomBar (
        tabs= tabs,
        selectedTab = selectedTab,
        count= count,
        label = label,
        onTabSelected = onTabSelected,
        height = height,
        contentPadding = contentPadding
    )
}

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
fun JalvitixScreen(
    initialTab: JalvitixTab,
    viewModel: JalvitixViewModel = koinViewModel(),
){
    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // Rebuilt on each recomposition from the enum's declaration order; its size is the pager's
    // page count below.
    val tabs = JalvitixTab.values().toList().toImmutableList()
    // Starts false on first composition; rememberSaveable restores the current value after
    // activity recreation, so an expanded section stays expanded across rotation.
    val isExpanded = rememberSaveable(init = FalseStateProvider)
    val listState = rememberLazyListState()
    // Page indexes are JalvitixTab ordinals, and fromOrdinal below maps them back, so the enum
    // order must match the pager order.
    val pagerState = rememberPagerState(initialPage = initialTab.ordinal) { tabs.size }

    // Resolved from Koin during composition and shared by both analytics effects and
    // JalvitixContent.
    val tracker: AnalyticsTracker = get()

    // Keyed on the current page, so it runs on first composition, tracking initialTab, and again
    // whenever currentPage changes. Opening on one tab and swiping once to its neighbour records
    // two view events.
    LaunchedEffect(pagerState.currentPage) {
        val jalvitixTab = JalvitixTab.fromIndex(pagerState.currentPage)
        // The when is an expression with no else, so it must cover every JalvitixTab; adding a tab
        // will not compile until it gets an event here.
        tracker.track(
            when (jalvitixTab) {
                JalvitixTab.Friends -> JalvitixScreenEvent.FriendsViewed
                JalvitixTab.Suggestions -> JalvitixScreenEvent.SuggestionsViewed
                JalvitixTab.Requests -> JalvitixScreenEvent.RequestsViewed
            }
        )
    }

    // Keyed on the flag's value, so it restarts on each flip, but only a false-to-true flip
    // records an event. A screen restored already expanded records one event on entry.
    LaunchedEffect(isExpanded.isTrue()) {
        if (isExpanded.isTrue()) {
            tracker.track(JalvitixScreenEvent.ExpandedSectionViewed)
        }
    }

    // Collection lasts as long as this composition and restarts only if actions returns a
    // different flow; each action goes to a SmsSender built with the current context.
    LaunchedEffect(viewModel.actions){
        viewModel.actions.collect(SmsSender(context))
    }

    val scope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so these
    // values stop updating while the screen is in the background.
    val friendsState = viewModel.friendsState.collectAsStateWithLifecycle()
    val userState = viewModel.currentUser.collectAsStateWithLifecycle()
    val requestsState = viewModel.friendRequestsState.collectAsStateWithLifecycle()
    // Reading value here subscribes JalvitixScreen itself, so a new request list recomposes the
    // whole screen and not just the pages that show it.
    val requests = requestsState.value.requests
    val sentRequestUserIds = viewModel.sentRequestsState.collectAsStateWithLifecycle()
    val pendingUserIds = viewModel.addFriendsLoading.collectAsStateWithLifecycle()
    val contactsState = viewModel.contactsOnApp.collectAsStateWithLifecycle()
    val suggestionsState = viewModel.suggestionsViewState.collectAsStateWithLifecycle()
    val density = LocalDensity.current
    // Kept across recompositions by remember; it stays null until a reference is stored in it, and
    // the weak reference does not keep the list state alive.
    val listStateReference = remember { mutableStateOf<WeakReference<LazyListState>?>(null) }

    // Scrolling the list dismisses the keyboard
    if (listStateReference.value?.get()?.isScrollInProgress == true) {
        // This runs during composition: reading isScrollInProgress subscribes this scope, so the
        // screen recomposes when a scroll starts and hides the keyboard then. The safe calls cover
        // a null reference or a list state already collected.
        keyboardController?.hide()
    }

    // Back closes the sheet first, then the expanded section, then leaves the screen
    BackHandler(enabled = true) {
        // hide() suspends while the sheet animates, so it is launched on the remembered scope; the
        // back callback is not a coroutine.
        if (sheetState.isVisible) {
            scope.launch { sheetState.hide() }
        } else if (isExpanded.isTrue()) {
            // Writing the shared state collapses the section wherever isExpanded is read; the
            // effect above restarts without tracking.
            isExpanded.value = false
        } else {
            viewModel.navigator.pop()
        }
    }

    val sentRequestsTitle = stringResource(R.string.relationship_requests_sent_section_title)

    // The sheet layout wraps the whole scaffold, so an open sheet covers both bars; it starts
    // Hidden as set on sheetState.
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = {
            Text(sentRequestsTitle, style = EvraRoTypography.body.emphasized)
            SentRequestsSheetContent(
                viewModel.sentRequestsState.collectAsStateWithLifecycle().value,
                viewModel::cancelFriendRequest,
                OpenSentHandler(viewModel),
                LoadMoreSentRequestsAction(viewModel),
            )
        },
    ) {
        // paddingValues carries the space taken by the top and bottom bars, and JalvitixContent
        // receives it so pages are inset from them.
        BeRealScaffold(
            topBar = {
                JalvitixLayout(scope, listStateReference, keyboardController, viewModel)
            },
            bottomBar = {
                JalvitixBottomBar(pagerState, tabs, requestsState, density, isExpanded, scope, viewModel)
            },
        ) { paddingValues ->
            JalvitixContent(
                paddingValues,
                pagerState,
                isExpanded,
                suggestionsState,
                userState,
                requestsState,
                viewModel,
                listStateReference,
                requests,
                friendsState,
                keyboardController,
                focusManager,
                tracker,
                pendingUserIds,
                density,
                context,
                contactsState,
                sentRequestUserIds,
                scope,
                sheetState,
            )
        }
    }
}

/**
 * A plain read of value; in composition or as an effect key it subscribes the caller like any
 * state read.
 */
fun MutableState<Boolean>.isTrue(): Boolean = value

@Composable
fun ProgressBackground(
    onNavigationClick: () -> Unit,
    onActionClick: () -> Unit,
) {
    // Only the top and horizontal status-bar insets become padding, so the bar's content clears
    // the status bar while the gradient still paints behind it.
    val contentPadding = WindowInsets.statusBars
        .only(WindowInsetsSides.Top + WindowInsetsSides.Horizontal)
        .asPaddingValues()
    val background = LocalBeRealColors.current.background

    // The bar's own color is transparent so only the gradient shows. It fades the background from
    // 50% opacity at the top to 30% at 70% of the height, then to none; at 85% the tint is about
    // 15%.
    BeRealTopAppBar(
        modifier = Modifier.background(
            Brush.verticalGradient(
                0.0f to background.copy(alpha = 0.5f),
                0.7f to background.copy(alpha = 0.3f),
                1.0f to Color.Transparent
            )
        ),
        backgroundColor = Color.Transparent,
        contentPadding = contentPadding,
    ) {
        TopAppBarContent(onNavigationClick, onActionClick)
    }
}
