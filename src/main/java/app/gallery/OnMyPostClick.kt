/*
 * When invoked, builds a PostIdAndTakenAt from a Posts item's view state and passes it to the
 * callback.
 */
package app.gallery

import app.feed.model.PostIdAndTakenAt
import app.mypost.MyPostsListItem

class OnMyPostClick(
    private val onClick: (PostIdAndTakenAt) -> Unit,
    private val item: MyPostsListItem,
) : () -> Unit {
    override fun invoke() {
        // The item must be a Posts entry; any other item makes this cast throw.
        val viewState = (item as MyPostsListItem.Posts).myPostViewState
        val postIdAndTakenAt =
            PostIdAndTakenAt(viewState.postTakenAt, viewState.postId)
        this.onClick.invoke(postIdAndTakenAt)
    }
}
