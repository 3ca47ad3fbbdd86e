package app.analytics

import analytics4.PostType

/**
 * A post the user has stayed on: [momentId] holds the post id, [receiver] its owner and
 * [postCreated] the moment it belongs to.
 */
data class PostViewedEvent(
    val momentId: String,
    val receiver: String,
    val postCreated: String,
    val postType: PostType,
)
