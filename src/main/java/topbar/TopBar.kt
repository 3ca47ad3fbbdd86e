package topbar

import androidx.compose.runtime.Composable
import app.feed.topbar.TimelineTab
import app.feed.topbar.TimelineTopBar
import app.feed.topbar.TopBarViewState
import app.image.LocalImageLoaders
import style.TopBarStyle

/**
 * The timeline's top bar: [TimelineTopBar] on the timeline's state. A tap on the selected tab is a
 * reselection. The bar has no calendar or back button and follows the style of its own gradient.
 */
@Composable
fun TopBar(
    viewState: TopBarViewState,
    isListAtTop: Boolean,
    onProfileClicked: () -> Unit,
    onFriendsClicked: () -> Unit,
    onTitleClicked: (() -> Unit)?,
    onCalendarClicked: () -> Unit,
    tabsAlpha: () -> Float,
    onTabSelected: (TimelineTab) -> Unit,
    onTabReselected: () -> Unit,
    onBackClicked: () -> Unit,
    style: TopBarStyle,
    controller: TopBarTabsAnimatedController,
) {
    TimelineTopBar(
        viewState = viewState,
        isVisible = isListAtTop,
        tabsAlpha = tabsAlpha,
        onClickTab = { tab -> if (tab == viewState.tab) onTabReselected() else onTabSelected(tab) },
        onClickJalvitix = onFriendsClicked,
        onClickProfile = onProfileClicked,
        onLongClickTitle = null,
        onClickTitle = { onTitleClicked?.invoke() },
        onClickWhistler = {},
        onCountDownFinished = {},
        imageLoaders = LocalImageLoaders.current,
        topBarTabsAnimatedController = controller,
    )
}
