/*
 * Rows of the posts list: a clickable remaining-posts entry, one post, or an end-of-list text.
 */
package app.mypost

sealed interface MyPostsListItem {
    data class RemainingPosts(val text: String, val onClick: () -> Unit) : MyPostsListItem
    data class Posts(val myPostViewState: MyPostViewState) : MyPostsListItem
    data class NoMorePosts(val text: String) : MyPostsListItem
}
