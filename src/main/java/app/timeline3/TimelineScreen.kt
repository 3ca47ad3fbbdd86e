/*
 * Shows the friends timeline as one scrolling list. The list holds an optional section of the
 * user's own posts, a discoverability row, and then a body chosen by the timeline state: loading,
 * empty, error or posts. Over the list it lays a banner at the top, and a camera button at the
 * bottom when the camera button state is Visible. Callbacks go straight through to the child
 * composables. The only state kept here is a keyboard flag shared by all post items, which
 * switches the list to IME nested scrolling.
 */
package app.timeline3

import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.imeNestedScroll
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.deeplink.UiEvent
import app.feed.blur.FeedClickEvent
import app.feed.model.PostIdAndTakenAt
import app.mypost.MyPostViewState
import app.mypost.MyPostsViewState
import s40.ClickEvent
import app.theme.Spacing
import app.timeline.friends.TimelineViewState
import app.timeline2.FriendButton
import app.benchmark.ReportFullyDrawn
import app.common.ScaledFlingBehavior
import app.ui.error.ErrorWithRetry
import app.ui.loading.LoadingIndicator
import ui.action.MenuItem2
import app.tracking.TrackingEventType
import app.ui.banner.AnimatedBanner
import s40.BannerContent
import s40.BannerState
import s40.ListGridViewImmutableParams as ListGridViewParams
import topbar.TopBarTabsAnimatedController

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TimelineContent(
    modifier: Modifier = Modifier,
    listState: LazyListState,
    postKeyPrefix: String,
    params: ListGridViewParams,
    myPostsState: MyPostsViewState?,
    onEditCaptionClicked: (PostIdAndTakenAt) -> Unit,
    postsState: TimelineViewState,
    onClickAddFriend: () -> Unit,
    bannerState: BannerState,
    topBarTabsAnimatedState: TopBarTabsAnimatedController,
    onClickMyPost: (MyPostViewState, ClickEvent, () -> Unit) -> Unit,
    onScreenshotIndicatorClicked: (String) -> Unit,
    onPostAction: (FeedClickEvent) -> Unit,
    onDiscoverabilityAction: (UiEvent) -> Unit,
    refresh: () -> Unit,
    onCurrentPostInPagerChanged: (postId: String, momentId: String) -> Unit,
    onBannerNewContentClicked: () -> Unit,
    onUserEvent: (event: TrackingEventType, postId: String) -> Unit,
    bannerContent: BannerContent?,
    openCamera: () -> Unit,
    onPostSeen: (postId: String) -> Unit,
) {
    // Tab bar height, used both to pad the bottom of the list and to lift the camera button, so
    // changing it moves both together.
    val tabsHeight = 72.dp
    Box(modifier = modifier.fillMaxSize()) {
        // Remembered inside the Box and handed to every post item as the same MutableState, so all
        // posts share one flag that this list also reads.
        val isKeyboardShown = remember {
            mutableStateOf(false)
        }
        // Fling is built by passing 0.7f and the default fling behavior to ScaledFlingBehavior.
        LazyColumn(
            modifier = Modifier
                .testTag("TIMELINE_FRIENDS")
                .fillMaxSize()
                .let {
                    // The modifier chain is rebuilt on each recomposition, so a change of the flag
                    // adds or drops imeNestedScroll. The nestedScroll for params' connection is
                    // applied after it in both cases.
                    if (isKeyboardShown.value) {
                        it.imeNestedScroll()
                    } else {
                        it
                    }
                }
                .nestedScroll(params.nestedScrollConnection.connection),
            state = listState,
            contentPadding = PaddingValues(
                top = if (myPostsState == null) params.contentPadding.calculateTopPadding() else 0.dp,
                bottom = if (postsState.cameraButtonState is MenuItem2.Visible) {
                    // When the camera button is visible, the last post needs extra room to scroll
                    // clear of it. For example, a bottomContentPadding of 16.dp becomes 16.dp +
                    // 72.dp + Spacing.large.
                    params.bottomContentPadding + tabsHeight + Spacing.large
                } else {
                    params.bottomContentPadding
                },
            ),
            flingBehavior = ScaledFlingBehavior(0.7f, ScrollableDefaults.flingBehavior()),
        ) {
            // With own posts present, this section leads the list and the list's top padding is
            // 0.dp; without them, the list takes params' top padding.
            if (myPostsState != null) {
                // The key carries the user id, so the section keeps its remembered state while its
                // posts change.
                item(
                    key = "myposts_${myPostsState.userId}",
                    contentType = "myposts",
                ) {
                    MyPostsSection(
                        params = params,
                        state = myPostsState,
                        onClickMyPost = onClickMyPost,
                        onEditCaptionClicked = onEditCaptionClicked,
                        onScreenshotIndicatorClicked = onScreenshotIndicatorClicked,
                        openCamera = openCamera,
                    )
                }
            }
            // This item has no key and is added whatever bannerContent holds, null included.
            item(
                contentType = "discoverability",
            ) {
                Discoverability(
                    state = bannerContent,
                    onDiscoverabilityAction = {
                        onDiscoverabilityAction(it)
                    },
                )
            }

            when (postsState) {
                TimelineViewState.LoadingState -> {
                    // A shared lambda from TimelineSingletons is used, so the loading item gets
                    // the same content instance on every recomposition.
                    item(content = TimelineSingletons.EmptyStateLambda)
                }

                is TimelineViewState.Empty -> {
                    item {
                        EmptyContent(
                            state = postsState,
                            onClickAddFriend = onClickAddFriend,
                            onPostAction = onPostAction,
                        )
                    }
                }

                is TimelineViewState.Error -> {
                    // The retry control calls refresh, which is the only way out of the error
                    // state shown here.
                    item {
                        Column {
                            ErrorWithRetry(refresh = refresh)
                        }
                    }
                }

                is TimelineViewState.WithPosts -> {
                    // One modifier is built per recomposition and shared by every post item.
                    val postModifier = Modifier.padding(bottom = Spacing.large)
                    val postsList = postsState.posts
                    // The key joins the prefix and the owner's id (PostKeyBuilder), which is how the
                    // posts on screen are read back from the list (collectVisiblePosts).
                    itemsIndexed(
                        items = postsList,
                        key = PostKeyBuilder(postKeyPrefix),
                    ) { index, moment ->
                        FriendsPostsList(
                            modifier = postModifier,
                            item = moment,
                            itemIndex = index,
                            params = params,
                            isKeyboardShown = isKeyboardShown,
                            onCurrentPostInPagerChanged = onCurrentPostInPagerChanged,
                            onPostSeen = onPostSeen,
                            onUserEvent = onUserEvent,
                            onPostAction = onPostAction,
                        )
                    }
                }
            }
        }

        // Composed on every pass, in every timeline state, loading included.
        ReportFullyDrawn()

        // The banner uses the same top padding that the list uses without own posts, so its
        // position does not depend on myPostsState.
        val disappearingBannerModifier = Modifier
            .padding(
                top = params.contentPadding.calculateTopPadding(),
            ).align(Alignment.TopCenter)

        AnimatedBanner(
            disappearingBannerModifier,
            bannerState,
            bannerY = remember(topBarTabsAnimatedState) {
                {
                    // The offset is read inside a lambda remembered per controller, so it is read
                    // when the banner calls it. Offset changes therefore do not recompose this
                    // function.
                    topBarTabsAnimatedState.offsetState.value
                }
            },
            imageLoaders = params.imageLoaders,
            onBannerClicked = remember(onBannerNewContentClicked, params) {
                {
                    // One click both reports the new content and fires pressTitle. The lambda is
                    // remembered on both the callback and params, so it is rebuilt when either one
                    // changes.
                    onBannerNewContentClicked()
                    params.pressTitleEvents.pressTitle()
                }
            },
        )
        // Copied into a local so the Visible check below can smart-cast it and read text and
        // onClick.
        val state = postsState.cameraButtonState
        if (state is MenuItem2.Visible) {
            // Padding by tabsHeight places the button just above the tab bar, inside the room the
            // list's bottom padding reserves.
            FriendButton(
                modifier = Modifier
                    .padding(bottom = tabsHeight)
                    .align(Alignment.BottomCenter),
                contentDescription = state.text,
                debounceOnClick = state.onClick,
            )
        }
    }
}
