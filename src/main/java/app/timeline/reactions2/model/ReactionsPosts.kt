package app.timeline.reactions2.model

import app.entities.Post

/**
 * One user's posts of a moment as the reactions screen shows them, with who posted them;
 * [isMyPosts] is true for the current user's own posts; [myUserId] is the current user's id when
 * known (from my own posts).
 */
data class ReactionsPosts(
    val username: String,
    val fullName: String,
    val userId: String,
    val profilePictureUrl: String,
    val momentId: String,
    val isBirthday: Boolean,
    val posts: List<Post>,
    val isMyPosts: Boolean,
    val myUserId: String?,
)
