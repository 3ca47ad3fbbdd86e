package app.myuser.body

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of PUT notification/push-tokens/me; keys keep the names the data source gives them.
 */
@Serializable
@SerialName("evraro.app.data.myuser.repository.datasources.remote.api.model.body.UpdatePushInfosBody")
data class UpdatePushInfosBody(
    val defaultRegion: String,
    val email: String,
    val first_name: String,
    val language: String,
    val mixpanel_id: String,
    val notification_time: String,
    val push_token: String,
)
