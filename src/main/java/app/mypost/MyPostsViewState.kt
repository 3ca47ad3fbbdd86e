/*
 * Screen state pairing the user's identity with the ordered post rows.
 */
package app.mypost

import app.collections.ReadOnlyList

data class MyPostsViewState(
    val userId: String,
    val userName: String,
    val myPosts: ReadOnlyList<MyPostsListItem>,
)
