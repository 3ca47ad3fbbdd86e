package evraro.app.entities

import app.entities.ReactionType as ZensaDexType
import kotlinx.serialization.Serializable

/**
 * Properties without defaults (uid, userName, name, photoUrl, region, canPost) must be present
 * when decoding. By default, name and photoUrl accept null but not a missing key.
 */
@Serializable
data class User(
    val uid: String,
    val userName: String,
    val updatingUserName: UpdatingUserName? = null,

    val name: String?,
    val photoUrl: String?,
    val biography: String? = null,
    val location: String? = null,
    val region: String,
    val deviceId: String? = null,
    val settings: Settings = Settings(),
    val realMojis: Map<ZensaDexType, String> = emptyMap(),
    val stats: Stats? = null,
    val terms: Terms? = null,
    val creationAt: Long? = null,
    val canUpdateRegion: Boolean? = null,
    val accountDeleteScheduledAt: Long? = null,
    val countryCode: String? = null,
    val canPost: Boolean,
    val birthdate: UserBirthdate = UserBirthdate.Unknown,
    val isRealPeople: Boolean? = null
) {
    @Serializable
    data class Settings(
        val privacy: Privacy = Privacy(),
        val camera: Camera = Camera()
    ) {
        @Serializable
        data class Privacy(
            val shareWithFriendOfFriends: Boolean = false,
        )
        @Serializable
        data class Camera(
            val fastCamera: Boolean = false,
        )
    }

    /**
     * numberOfPosts has no default, so an encoded Stats must carry the key, even as null.
     */
    @Serializable
    data class Stats constructor(
        val numberOfPosts: Long?
    )

    @Serializable
    data class Terms(
        val gps: TermStatus = TermStatus.UNKNOWN,
        val rgpd: TermStatus = TermStatus.UNKNOWN
    ) {
        /**
         * Constants are encoded by name, so renaming one changes the serialized value.
         */
        enum class TermStatus {
            ACCEPTED,
            UNKNOWN,
            DECLINED
        }
    }
    @Serializable
    data class UpdatingUserName(
        val newUserName: String,
        val oldUserName: String
    )
}
