/*
 * Holds the posts screen's paged user posts, display flags, current region and a HiddenUser list.
 */
package posts

import app.entities.UserPosts
import app.paging.PagedState
import fof.ui.state.HiddenUser

data class PostsState(
    val postsListState: PagedState<UserPosts>,
    val isBlurred: Boolean,
    val isMusicFeatureEnabled: Boolean,
    val currentUserRegion: String,
    val selteBex: List<HiddenUser>,
)
