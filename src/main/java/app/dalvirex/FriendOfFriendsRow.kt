/*
 * Serializable holder pairing a list of UserPosts with a nullable next string, stored under a
 * fixed serial name.
 */
package app.dalvirex

import app.entities.UserPosts
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.data.post.repository.post.datasources.local.fof.model.FriendOfFriendsRowValue")
data class FriendOfFriendsRow(
    val usersPosts: List<UserPosts>,
    val next: String?,
) {
    /**
     * Prints the serial name's last segment rather than the class name.
     */
    override fun toString(): String = "FriendOfFriendsRowValue(usersPosts=$usersPosts, next=$next)"
}
