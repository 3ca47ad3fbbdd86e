package app.myuser.body

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of POST person/me/region.
 */
@Serializable
@SerialName("evraro.app.data.myuser.repository.datasources.remote.api.model.body.UpdateMyProfileTimezoneBody")
data class UpdateMyProfileTimezoneBody(
    val timezone: String,
)
