/*
 * Shows a group of posts as horizontally swipeable pages and reports which post is visible. The
 * pager starts at postsViewState.initialIndex, and a launched effect watches its current page to
 * call the index callback and the optional id callback. Each page passes its post, the shared view
 * state, all action callbacks and the image assets to PostContent. A postList row below the pager
 * follows the current page.
 */
package app.feed.blur

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import app.design.image.ImageDimensions
import app.feed.postList
import app.moment.PostsViewState
import app.image.ImageLoaders
import zensadex.inlinepicker.viewmodel.InlineZensaDexPickerViewModel as ZensaDexPickerState
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size

/**
 * Passing null for onPostIdChange turns off post-id reporting; the index callback is always
 * called.
 */
@Composable
internal fun PostsGroupContent(
    //  Content
    postsViewState: PostsViewState,

    //  Actions
    onCurrentPostIndexChange: (Int) -> Unit,
    onClickPostLate: () -> Unit,
    onClickRealMojis: () -> Unit,
    onClickSendComment: (String, String, String) -> Unit,
    onClickSendInstantZensaDex: (String) -> Unit,
    onPrimaryImageLongPress: (Boolean) -> Unit,
    onPrimaryZoomed: () -> Unit,
    onSecondaryTap: () -> Unit,

    //  State
    inlineZensaDexPickerState: ZensaDexPickerState,

    //  Assets
    imageLoaders: ImageLoaders,
    imageProperties: ImageDimensions,

    //  Modifier
    modifier: Modifier = Modifier,

    onPostIdChange: ((String) -> Unit)? = null
) {
    //  Content

    val posts = postsViewState.posts

    //  Pager

    val pagerState = rememberPagerState(
        initialPage = postsViewState.initialIndex
    )

    //  Update current post index

    LaunchedEffect(pagerState, postsViewState) {
        // snapshotFlow emits the starting page and then each change; the effect restarts when
        // pagerState or postsViewState changes, so it always reads the current posts.
        snapshotFlow { pagerState.currentPage }
            .collect { page ->
                if (page !in posts.indices) return@collect
                // Reached only for an in-range page; e.g. with 2 posts, page 2 is skipped before
                // indexing.
                onCurrentPostIndexChange(page)

                // The id is reported after the index, and only when a callback was given.
                onPostIdChange?.invoke(
                    posts[page].postId
                )
            }
    }

    //  Layout

    Column(
        modifier = modifier,
    ) {
        // There is one page per post, so an empty list gives no pages.
        HorizontalPager(
            count = posts.size,
            modifier = Modifier.fillMaxWidth(1f),
            state = pagerState
        ) { page ->
            PostContent(
                posts[page], postsViewState,
                onClickPostLate, onClickRealMojis,
                onClickSendComment, onClickSendInstantZensaDex,
                onPrimaryImageLongPress, onPrimaryZoomed, onSecondaryTap,
                inlineZensaDexPickerState,
                imageLoaders, imageProperties
            )
        }

        // A single post hides the list, since there is nothing to switch between.
        if (posts.size > 1) {
            // Reading currentPage here recomposes the list on every page change.
            postList(
                posts,
                pagerState.currentPage,
                modifier = Modifier.fillMaxWidth(1f)
            )
        }
    }
}
