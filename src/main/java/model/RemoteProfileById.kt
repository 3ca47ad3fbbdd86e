package model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Another user's profile as seen by the signed-in user; relationship is null for oneself.
 */
@Serializable
@SerialName("evraro.app.data.user.repository.datasources.remote.api.model.RemoteProfileById")
data class RemoteProfileById(
    val id: String,
    val username: String,
    val fullname: String? = null,
    val profilePicture: ProfilePicture? = null,
    val biography: String? = null,
    val location: String? = null,
    val relationship: Relationship? = null,
    val isRealPeople: Boolean? = null,
)
