package posts

import app.entities.UserPosts
import state.ListState
import fof.ui.state.HiddenUser

/**
 * Immutable; build updated states with copy().
 */
data class PostsState(
    val postsListState: ListState<UserPosts>,
    val isBlurred: Boolean,
    val isMusicFeatureEnabled: Boolean,
    val currentUserRegion: String,
    val selteBex: List<HiddenUser>,
)
