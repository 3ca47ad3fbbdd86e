/*
 * Fills a LazyListScope with an optional header keyed "h", then items chosen by the posts
 * Resource. On success, each suggestion becomes an item keyed by its post id and drawn as a
 * dismissable view with a post body and an edit-caption screen, followed by one footer item. Each
 * failure variant adds one error item wrapping the retry callback, and loading adds one shared
 * loading item. Post clicks, caption taps and expansion changes go to the constructor's callbacks
 * and the shared expanded state.
 */
package app.feed.posts

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.common.result.Resource
import app.design.image.ImageDimensions
import app.editcaption.ui.DismissablePostView
import app.editcaption.ui.EditCaptionScreen
import app.feed.blur.FeedClickEvent
import app.feed.blur.PostView
import app.feed.store.PostStore
import app.haptic.HapticPerformer
import app.image.ImageLoaders
import app.theme.Spacing
import app.ui.error.ErrorPlaceholder
import app.ui.error.ErrorWithRetry
import app.ui2.LottieLoader
import evraro.app.music.post.PostMusicPlayerState
import fof.ui.state.FofFeedState
import fof.ui.state.PostSuggestion

/**
 * Builds the feed's lazy list: an optional header, then either the posts followed by a footer,
 * or a single error or loading item.
 */
class FeedLazyListBuilder(
    private val header: (@Composable () -> Unit)?,
    private val postsState: Resource<PostSuggestion>,
    private val onPostClick: (FeedClickEvent) -> Unit,
    private val expandedState: MutableState<Boolean>,
    private val postStore: PostStore,
    private val mediaSource: ImageLoaders,
    private val userSource: HapticPerformer,
    private val postCard: PostMusicPlayerState,
    private val reactionSource: ImageDimensions,
    private val columnCount: Int,
    private val itemIndex: Int,
    private val onTitleClick: (String) -> Unit,
    private val onSecondaryClick: (String) -> Unit,
    private val footerState: FofFeedState.Activated.Bottom?,
    private val onRetry: () -> Unit,
) : (LazyListScope) -> Unit {
    /**
     * Each call declares every item again from the state captured at construction, so a new
     * postsState needs a new builder.
     */
    override fun invoke(scope: LazyListScope) {
        // 1. Add Header
        header?.let { h ->
            scope.item(
                key = "h",
            ) {
                // A constant key keeps the header's identity stable across rebuilds.
                h()
            }
        }

        // 2. Add Content based on state
        when (val state = postsState) {
            is Resource.Success -> {
                // Every post shares this bottom-padded modifier, and each caption's modifier
                // builds on it, so posts and captions get the same bottom spacing.
                val modifier = Modifier.padding(bottom = Spacing.itemPadding)

                // 3. Posts, keyed by post id
                with(scope) {
                    // Post ids as keys let item state follow a post when the list reorders, and
                    // the single content type lets all post items share one reuse pool; three
                    // suggestions give indices 0 to 2.
                    items(
                        count = state.suggestions.size,
                        key = { index -> PostKeySelector(state.suggestions[index]) },
                        contentType = { index -> PostTypeSelector(state.suggestions[index]) },
                    ) { index ->
                        val suggestion = state.suggestions[index]
                        // The expand callback writes into expandedState so the caller sees it; the
                        // caption passes its user id to onTitleClick and its post id to
                        // onSecondaryClick.
                        app.editcaption.ui.DismissablePostView(
                            createContent = { vs ->
                                PostView(
                                    modifier,
                                    vs,
                                    onPostClick,
                                    { expandedState.value = it },
                                    postStore = postStore,
                                    mediaSource = mediaSource,
                                    userSource = userSource,
                                    postCard = postCard,
                                    reactionSource = reactionSource,
                                )
                            },
                            createPostCaption = { suggestion ->
                                // Item modifier for the caption
                                val itemModifier = modifier.then(Modifier.fillMaxWidth().padding(horizontal = Spacing.itemPadding))
                                EditCaptionScreen(
                                    suggestion,
                                    itemModifier,
                                    mediaSource.imageLoader(),
                                    { onTitleClick(suggestion.userId) },
                                    { onSecondaryClick(suggestion.postId) },
                                )
                            },
                        )
                    }
                }

                // 4. Add Footer as an item
                scope.item(
                    contentType = "footer",
                ) {
                    // The footer has a content type but no key; a null footer state or any other
                    // variant draws nothing.
                    when (footerState) {
                        // HiddenBottom shows a full-width 80 dp box with a centered loading
                        // animation.
                        FofFeedState.Activated.Bottom.HiddenBottom ->
                            Box(
                                modifier =
                                    Modifier
                                        .fillMaxWidth()
                                        .height(80.dp),
                                contentAlignment = Alignment.Center,
                            ) {
                                LottieLoader()
                            }

                        is FofFeedState.Activated.Bottom.NoMorePosts ->
                            TitledIconBlock.Draw(
                                title = footerState.title,
                                iconTitle = footerState.content,
                            )

                        else -> {}
                    }
                }
            }

            is Resource.Failure -> {
                // Both failure branches wrap the same retry callback and differ only in the error
                // component they draw.
                scope.item {
                    ErrorPlaceholder(onRetry = RetryAction(onRetry))
                }
            }

            is Resource.RetryableFailure -> {
                scope.item {
                    ErrorWithRetry(onRetry = RetryAction(onRetry))
                }
            }

            is Resource.Loading -> {
                // Passing the shared lambda hands the item the same content instance on every
                // rebuild.
                scope.item(content = PostListSingletons.feedItemContent)
            }
        }
    }
}
