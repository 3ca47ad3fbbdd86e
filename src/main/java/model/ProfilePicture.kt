/*
 * Serializable picture record whose URL, width and height may each be null.
 */
package model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The internal constructor keeps direct construction within this module.
 */
@Serializable
@SerialName("evraro.app.data.user.repository.datasources.remote.api.model.ProfilePicture")
data class ProfilePicture internal constructor(
    val url: String?,
    val width: Long?,
    val height: Long?,
)
