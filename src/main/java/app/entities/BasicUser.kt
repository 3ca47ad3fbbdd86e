/*
 * Holds a user's profile and friendship data as a serializable value, including friend-request
 * status and an optional list of mutual friends. It also exposes accent-free forms of the display
 * name and user name for matching text. Those forms are computed lazily, once per instance, when
 * first read.
 */
package app.entities

import java.text.Normalizer
import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.entities.BasicUser")
data class BasicUser(
    val uid: String,
    val userName: String,
    val name: String?,
    val photoUrl: String? = null,
    val biography: String? = null,
    val location: String? = null,
    val status: FriendRequestStatus = FriendRequestStatus.Unknown,
    val friendshipDate: Instant? = null,
    val mutualFriendsCount: Int? = null,
    val mutualFriendsList: List<BasicUser>? = null,
    val hashedPhoneNumber: String? = null,
    val isRealPeople: Boolean? = null
) {

    // Defaults to name, or null when name is blank
    val fullName: String? = name.takeIf { !it.isNullOrBlank() }

    /**
     * When fullName is null, this is an empty string rather than null.
     */
    val fullNameWithoutAccent: String by lazy {
        removeAccents(fullName.orEmpty())
    }

    val userNameWithoutAccent: String by lazy {
        removeAccents(userName)
    }

    companion object {
        private val REGEX_UNACCENT = Regex("\\p{InCombiningDiacriticalMarks}+")

        /**
         * NFD splits an accented letter into its base letter plus a combining mark, and the regex
         * then deletes the marks, so "José" becomes "Jose".
         */
        internal fun removeAccents(s: String): String {
            val normalized: String = Normalizer.normalize(s, Normalizer.Form.NFD)
            return REGEX_UNACCENT.replace(normalized, "")
        }

        /**
         * Returns a new instance with only the status changed. Arguments are passed by position,
         * so their order must match the constructor.
         */
        fun withStatus(user: BasicUser, status: FriendRequestStatus): BasicUser {
            return BasicUser(
                user.uid,
                user.userName,
                user.name,
                user.photoUrl,
                user.biography,
                user.location,
                status,
                user.friendshipDate,
                user.mutualFriendsCount,
                user.mutualFriendsList,
                user.hashedPhoneNumber,
                user.isRealPeople
            )
        }
    }
}
