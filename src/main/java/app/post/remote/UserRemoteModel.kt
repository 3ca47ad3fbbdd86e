/*
 * Decodes a user payload and maps it to a BasicUser, rejecting records without an id or username.
 */
package app.post.remote

import app.entities.BasicUser
import app.entities.FriendRequestStatus
import kotlinx.serialization.Serializable

@Serializable
data class UserRemoteModel(
    val id: String? = null,
    val username: String? = null,
    val fullname: String? = null,
    val profilePicture: UserRemoteProfilePicture? = null
) {
    fun toDomainModel(): BasicUser? {
        // A missing id or username yields null instead of a partial user; fullname may stay null.
        val targetId = id ?: return null
        val targetUsername = username ?: return null
        val targetFullname = fullname
        // Only a missing picture object gives an empty URL, since url itself is non-null.
        val targetProfilePictureURL = profilePicture?.url ?: ""
        // Friend status is always Unknown because this payload carries none.
        return BasicUser(
            uid = targetId,
            userName = targetUsername,
            name = targetFullname,
            photoUrl = targetProfilePictureURL,
            status = FriendRequestStatus.Unknown
        )
    }
}
