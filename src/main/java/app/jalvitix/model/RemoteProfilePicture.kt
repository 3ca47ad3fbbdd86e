/*
 * Holds a profile picture url that decodes to null when its key is missing.
 */
package app.jalvitix.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.data.jalvitix.repository.datasource.remote.api.model.RemoteProfilePicture")
data class RemoteProfilePicture(val url: String? = null)
