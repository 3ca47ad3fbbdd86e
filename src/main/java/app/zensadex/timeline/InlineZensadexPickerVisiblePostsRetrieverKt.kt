/*
 * Keeps the inline picker's view model informed of which posts are on screen. The composable
 * starts a collector on the view model's pickerEvents, and each refresh request calls
 * collectVisiblePosts. That function keeps list items whose String key starts with the post prefix
 * and works out each one's visible fraction from the list layout. It returns the posts at least
 * half shown, each paired with the current post id for its user.
 */
package app.zensadex.timeline

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.lazyliststate.PostKeyParts
import app.logging.Logger2
import app.post2.VisiblePostPercents
import zensadex.inlinepicker.viewmodel.InlineZensaDexPickerViewModel
import kotlin.math.max
import org.koin.androidx.compose.koinViewModel

@Composable
fun InlineZensadexPickerVisiblePostsRetriever(
    listState: LazyListState,
    postKeyPrefix: String,
    postUserIdCurrentPostIds: () -> Map<String, String>
) {
    val viewModel = koinViewModel<InlineZensaDexPickerViewModel>()

    // Keyed on viewModel, so collection restarts only if a different view model is returned, and
    // it stops when the composable leaves composition.
    LaunchedEffect(viewModel) {
        viewModel.pickerEvents.collect(VisiblePostsCollector(viewModel, listState, postKeyPrefix, postUserIdCurrentPostIds))
    }
}

fun LazyListState.collectVisiblePosts(
    postKeyPrefix: String,
    postUserIdCurrentPostIds: Map<String, String>
): List<VisiblePostPercents> {
    val postItems = layoutInfo.visibleItemsInfo.filter { (it.key as? String)?.startsWith(postKeyPrefix) == true }

    val visiblePosts = postItems.mapNotNull { item ->
        val userPost = try {
            // split with a String argument splits on that literal delimiter. A key with fewer than
            // two parts throws on the index, which is logged, and the item is skipped.
            item.key.toString().split("[_*_]").let { PostKeyParts(it[0], it[1]) }
        } catch (e: Throwable) {
            Logger2.d(e)
            null
        }
        if (userPost != null) {
            // Parts of the item cut off before the viewport start and after the viewport end
            val endCut = max(0, layoutInfo.viewportStartOffset - item.offset)
            val startCut = max(0, item.offset + item.size - layoutInfo.viewportEndOffset)
            val visibleHeight = endCut + startCut
            // Only items ending above the viewport end get a fraction. Example: viewport 0 to
            // 1000, item offset -200, size 800 gives endCut 200, startCut 0 and fraction 1 -
            // 200/800 = 0.75, which is kept.
            val percentage = if (item.offset + item.size < layoutInfo.viewportEndOffset) {
                max(0f, 1f - (visibleHeight.toFloat() / item.size))
            } else {
                null
            }
            // Posts under half visible, or cut at the bottom, are dropped. A user with no entry in
            // the map gets null as the current post id.
            if (percentage != null && percentage >= 0.5f) {
                VisiblePostPercents(
                    userPost.userId,
                    percentage,
                    postUserIdCurrentPostIds[userPost.userId]
                )
            } else {
                null
            }
        } else {
            null
        }
    }
    return visiblePosts.toList()
}
