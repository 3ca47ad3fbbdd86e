/*
 * Turns a serialized remote user, whose fields may all be absent, into the app's BasicUser.
 */
package evraro.app.core.remote.model

import androidx.annotation.Keep
import app.entities.BasicUser
import app.entities.FriendRequestStatus
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class RemoteBasicUser(
    val id: String? = null,
    val username: String? = null,
    val fullname: String? = null,
    val profilePicture: RemoteProfilePicture? = null,
    val isRealPeople: Boolean? = null,
) {
    fun toBasicUser(): BasicUser? {
        // Without an id or a username no user is built, so null is returned.
        if (id == null || username == null) {
            return null
        }

        // Friend status always starts as Unknown, and a missing picture or URL becomes an empty
        // photo URL.
        return BasicUser(
            uid = id,
            userName = username,
            name = fullname,
            photoUrl = profilePicture?.url.orEmpty(),
            status = FriendRequestStatus.Unknown,
            isRealPeople = isRealPeople,
        )
    }
}
