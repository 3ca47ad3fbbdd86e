/*
 * Bundles a post id, its taken-at time and a float height.
 */
package app.feed.model

data class ReactionEditCaptionInfo(
    val postId: String,
    val postTakenAt: Long,
    val height: Float,
)
