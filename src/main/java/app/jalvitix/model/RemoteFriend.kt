/*
 * Describes one friend record decoded with kotlinx.serialization, including a nested profile
 * picture.
 */
package app.jalvitix.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so keys missing from the payload decode as null rather than
 * throwing.
 */
@Serializable
@SerialName("evraro.app.data.jalvitix.repository.datasource.remote.api.model.RemoteFriend")
data class RemoteFriend(
    val id: String? = null,
    val username: String? = null,
    val fullname: String? = null,
    val photoURL: String? = null,
    val profilePicture: RemoteProfilePicture? = null,
    val mutualFriends: Int? = null,
    val status: String? = null,
    val hashedPhoneNumber: String? = null,
    val isRealPeople: Boolean? = null,
)
