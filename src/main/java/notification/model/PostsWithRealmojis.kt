/*
 * Serializable map from post id to its set of senders; the map is private, so reads go through
 * getSenders and changes return new copies.
 */
package notification.model

import kotlinx.serialization.Serializable

@Serializable
data class PostsWithRealmojis (
    private val postsRealmojis: Map<String, PostRealmojis> = emptyMap()
) {
    /**
     * A post's first sender creates its entry with an empty set before adding.
     */
    fun addSender(postId: String, sender: String) = copy(
        postsRealmojis = this.postsRealmojis + (postId to (this.postsRealmojis[postId]
            ?: PostRealmojis(postId, emptySet()))
            .addSender(sender))
    )

    /**
     * Returns null when the post has no entry, including after removePost.
     */
    fun getSenders(postId: String) = postsRealmojis[postId]?.senders

    /**
     * Removing an absent id returns an equal copy.
     */
    fun removePost(postId: String) = copy(
        postsRealmojis = this.postsRealmojis - postId
    )
}
