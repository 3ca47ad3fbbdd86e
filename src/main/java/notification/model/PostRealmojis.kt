/*
 * Serializable record of the sender names for one post.
 */
package notification.model

import kotlinx.serialization.Serializable

@Serializable
data class PostRealmojis(
    val postId: String,
    val senders: Set<String>
) {
    /**
     * Returns a new copy; adding a name already present leaves the set unchanged.
     */
    fun addSender(name: String) = copy(senders = this.senders + name)
}
