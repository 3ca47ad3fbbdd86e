/*
 * Identifies a post by its id and taken-at time, and both fields count for equality.
 */
package app.feed.model

data class PostIdAndTakenAt(val takenAt: Long, val postId: String) {
    override fun hashCode(): Int = postId.hashCode() * 31 + takenAt.hashCode()

    override fun toString(): String = "PostIdAndTakenAt(postId=$postId, takenAt=$takenAt)"
}
