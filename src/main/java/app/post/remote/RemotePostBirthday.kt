/*
 * Holds a single optional birthday flag decoded from the remote payload.
 */
package app.post.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The flag defaults to null, so an object without that key still decodes.
 */
@Serializable
@SerialName("evraro.app.data.post.repository.post.datasources.remote.model.RemotePostBirthday")
data class RemotePostBirthday(
    val isBirthday: Boolean? = null,
)
