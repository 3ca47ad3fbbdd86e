/*
 * Handles a tap on one pager page. Tapping the current page reports ClickEvent.ClickPost for its
 * post, with an OnMyPostClick wrapping onEditCaptionScreen as the third argument. Tapping any
 * other page scrolls the pager there instead.
 */
package app.gallery

import s40.ClickEvent
import app.feed.model.PostIdAndTakenAt
import app.mypost.MyPostViewState
import app.mypost.MyPostsListItem
import app.pager.CachedPagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PostPageClick(
    private val page: Int,
    private val pagerState: CachedPagerState,
    private val onClickMyPost: (MyPostViewState, ClickEvent, () -> Unit) -> Unit,
    private val item: MyPostsListItem,
    private val scope: CoroutineScope,
    private val onEditCaptionScreen: (PostIdAndTakenAt) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The page is compared at tap time, so the same instance switches behaviour once the pager
        // settles on its page.
        if (page == pagerState.currentPage) {
            onClickMyPost(
                (item as MyPostsListItem.Posts).myPostViewState,
                ClickEvent.ClickPost,
                OnMyPostClick(onEditCaptionScreen, item),
            )
        } else {
            // Launching in the scope lets invoke return right away while the scroll animation
            // runs.
            scope.launch {
                PagerScrollCoroutine(pagerState, page = page)
            }
        }
    }
}
