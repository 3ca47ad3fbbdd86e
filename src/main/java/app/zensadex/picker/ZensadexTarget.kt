package app.zensadex.picker

import analytics4.PostType

/**
 * What a zensadex picker is open on.
 */
sealed interface ZensadexTarget {
    data class Post(
        val postId: String?,
        val postUserId: String,
        val momentId: String,
        val mediaType: PostType,
    ) : ZensadexTarget
}
