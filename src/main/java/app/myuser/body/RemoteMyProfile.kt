/*
 * Holds the account's own profile as a kotlinx.serialization data class: only id and username are
 * required, while every other property is nullable and defaults to null, so decoding still
 * succeeds when its key is absent.
 */
package app.myuser.body

import kotlinx.serialization.Serializable

@Serializable
data class RemoteMyProfile(
    val id: String,
    val username: String,

    val newUsername: String? = null,
    val birthdate: String? = null,
    val fullname: String? = null,
    val phoneNumber: String? = null,

    val profilePicture: RemoteMyProfileMedia? = null,
    val biography: String? = null,
    val location: String? = null,
    val countryCode: String? = null,
    val devices: List<RemoteMyProfileDevice>? = null,
    val region: String? = null,
    val realmojis: List<RemoteMyProfileZensadex>? = null,

    val stats: RemoteMyProfileStats? = null,
    val settings: RemoteMyProfileSettings? = null,
    val accountDeleteScheduledAt: String? = null,
    val canUpdateRegion: Boolean? = null,
    val createdAt: String? = null,
    val canPost: Boolean? = null,
    val isRealPeople: Boolean? = null,
) {
    /**
     * An empty companion object lets extension functions be called on the type name itself.
     */
    companion object;
}
