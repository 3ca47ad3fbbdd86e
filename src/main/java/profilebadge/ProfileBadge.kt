package profilebadge

import app.entities.Post

/**
 * The post of the day on a friend's profile: where it was taken (lastLocation), the viewer's region
 * and the post's (the viewer's unless told), and whether its reactions stay hidden (status: the
 * viewer has not posted today).
 */
data class ProfileBadge(
    val post: Post,
    val userId: String,
    val lastLocation: String?,
    val userRegion: String?,
    val status: Boolean,
    val region: String? = userRegion,
)
