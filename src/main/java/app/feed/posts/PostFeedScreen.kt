/*
 * Shows a scrolling feed of posts, with an optional menu row on top and a camera button floating
 * at the bottom. The postItems resource picks what the list holds: a loader while loading, an
 * error with retry on failure, and on success one row per suggestion followed by a footer. The
 * footer's bottomState decides between asking loadMore for the next page and showing the end text.
 * Presses from pressTitleEvents scroll the list back to its first item.
 */
package app.feed.posts

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.common.result.Resource
import com.evraro.ft.R
import app.design.image.ImageDimensions
import app.feed.blur.FeedClickEvent
import app.feed.blur.PostView
import app.haptic.HapticPerformer
import app.image.ImageLoaders
import app.theme.Spacing
import app.timeline2.FriendButton
import app.ui.error.ErrorWithRetry
import app.ui2.LottieLoader
import evraro.app.music.post.PostMusicPlayerState
import fof.ui.state.FofFeedState
import fof.ui.state.PostSuggestion
import timeline.scrolltop.PressTitleEvents
import ui.action.MenuItem2
import ui.nestedscroll.NestedScrollConnectionWrapper
import zensadex.inlinepicker.viewmodel.InlineZensaDexPickerViewModel

/**
 * A feed of posts: the menu, then the posts (a dismissed one as its placeholder, which offers to
 * undo the dismiss or to report the post), then the bottom: a loader that asks for the next page,
 * or the end text.
 */
@Composable
fun PostFeedScreen(
    isLoadingMore: Boolean,
    bottomState: FofFeedState.Activated.Bottom?,
    refresh: () -> Unit,
    onPostAction: (FeedClickEvent) -> Unit,
    haptics: HapticPerformer,
    loadMore: () -> Unit,
    postItems: Resource<PostSuggestion>,
    moreMenuContent: (@Composable () -> Unit)?,
    nestedScrollConnection: NestedScrollConnectionWrapper,
    contentPadding: PaddingValues,
    postMusicPlayerState: PostMusicPlayerState,
    pressTitleEvents: PressTitleEvents,
    inlineZensaDexPickerViewModel: InlineZensaDexPickerViewModel,
    imageLoaders: ImageLoaders,
    onNoMorePostsShown: () -> Unit,
    onDismissUndo: (String) -> Unit,
    cameraButtonState: MenuItem2,
    imageDimensions: ImageDimensions,
) {
    // The same list state feeds the LazyColumn and the scroll-to-top effect, so both act on one
    // scroll position.
    val listState = rememberLazyListState()
    // The collector lives as long as this screen is composed and restarts only when a different
    // events object is passed. Each press animates to index 0, which is the menu row when
    // moreMenuContent is set.
    LaunchedEffect(pressTitleEvents) { pressTitleEvents.pressTitles.collect { listState.animateScrollToItem(0) } }
    Box(Modifier.fillMaxSize()) {
        LazyColumn(
            modifier = Modifier.fillMaxSize().nestedScroll(nestedScrollConnection.connection),
            state = listState,
            contentPadding = contentPadding,
        ) {
            // The menu row has the fixed key "h", so it keeps its identity while the posts below
            // it change.
            moreMenuContent?.let { item(key = "h") { it() } }
            when (postItems) {
                is Resource.Success -> {
                    // Rows are keyed by postId, so a post switching between Default and Dismissed
                    // keeps its slot. LazyColumn requires these keys to be unique across the list.
                    items(postItems.suggestions, key = { it.postId }) { item ->
                        when (item) {
                            is PostSuggestion.Default -> PostView(
                                modifier = Modifier.padding(bottom = Spacing.itemPadding),
                                postsViewState = item.post,
                                onPostAction = onPostAction,
                                onInteraction = {},
                                inlineZensaDexPickerState = inlineZensaDexPickerViewModel,
                                imageLoaders = imageLoaders,
                                haptics = haptics,
                                postMusicPlayerState = postMusicPlayerState,
                                imageProperties = imageDimensions,
                            )
                            is PostSuggestion.Dismissed -> Column(Modifier.fillMaxWidth().padding(Spacing.medium)) {
                                Text(item.title)
                                Text(item.subTitle)
                                Row(horizontalArrangement = Arrangement.spacedBy(Spacing.medium)) {
                                    // Undo hands only the postId to onDismissUndo. Report goes
                                    // through the usual onPostAction, marked with fromDismissView
                                    // = true.
                                    Text(stringResource(R.string.timeline_fof_hidden_undo), Modifier.clickable { onDismissUndo(item.postId) })
                                    Text(
                                        stringResource(R.string.timeline_fof_hidden_report),
                                        Modifier.clickable { onPostAction(FeedClickEvent.OnClickReport(item.postId, fromDismissView = true)) },
                                    )
                                }
                            }
                        }
                    }
                    item(contentType = "footer") {
                        when (bottomState) {
                            FofFeedState.Activated.Bottom.HiddenBottom -> {
                                // Keyed on the number of suggestions, so the effect runs when the
                                // footer is composed and again whenever a page grows the list
                                // while the footer stays in view. isLoadingMore is read when the
                                // effect starts, so no second request is made while one is
                                // running. A load that adds no posts leaves the size unchanged, so
                                // no new request follows unless the footer leaves and re-enters
                                // composition.
                                LaunchedEffect(postItems.suggestions.size) { if (!isLoadingMore) loadMore() }
                                Box(Modifier.fillMaxWidth().height(80.dp), contentAlignment = Alignment.Center) { LottieLoader() }
                            }
                            is FofFeedState.Activated.Bottom.NoMorePosts -> {
                                // Keyed on the end state itself, so onNoMorePostsShown fires once
                                // per distinct state shown, and again if the footer is composed
                                // anew.
                                LaunchedEffect(bottomState) { onNoMorePostsShown() }
                                Column(Modifier.fillMaxWidth().padding(Spacing.medium), horizontalAlignment = Alignment.CenterHorizontally) {
                                    Text(bottomState.title)
                                    Text(bottomState.content)
                                }
                            }
                            null -> Unit
                        }
                    }
                }
                is Resource.Failure, is Resource.RetryableFailure -> item { Column { ErrorWithRetry(refresh = refresh) } }
                Resource.Loading -> item { Box(Modifier.fillMaxWidth().height(200.dp), contentAlignment = Alignment.Center) { LottieLoader() } }
            }
        }
        if (cameraButtonState is MenuItem2.Visible) {
            FriendButton(
                modifier = Modifier.align(Alignment.BottomCenter),
                contentDescription = cameraButtonState.text,
                debounceOnClick = cameraButtonState.onClick,
            )
        }
    }
}
