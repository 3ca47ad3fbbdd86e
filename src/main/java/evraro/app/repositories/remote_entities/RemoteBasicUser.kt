/*
 * Serializable network form of a minimal user, converted into the app's BasicUser model.
 */
package evraro.app.repositories.remote_entities

import androidx.annotation.Keep
import profile.ProfilePicture
import kotlinx.serialization.Serializable
import model.BasicUser
import model.UserType

@Keep
@Serializable
data class RemoteBasicUser(
    val id: String? = null,
    val username: String? = null,
    val fullname: String? = null,
    val profilePicture: ProfilePicture? = null
) {
    /**
     * Returns null when id or username is missing; a missing picture becomes an empty URL, and the
     * user type is always Unknown.
     */
    fun toBasicUser(): BasicUser? {
        return BasicUser(
            id = id ?: return null,
            username = username ?: return null,
            displayName = fullname,
            profilePictureThumbnailUrl = profilePicture?.url ?: "",
            userType = UserType.Unknown
        )
    }
}
