package app.myuser.body

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of POST person/me; the fields are sent in the order the data source passes them.
 */
@Serializable
@SerialName("evraro.app.data.myuser.repository.datasources.remote.api.model.body.UpdateMyProfileBody")
data class UpdateMyProfileBody(
    val birthdate: String,
    val deviceName: String,
    val onboardedPrimary: String,
    val onboardedSecondary: String,
    val onboardingFunnel: String,
    val publicStream: String,
    val pushToken: String,
    val timezone: String,
    val username: String,
)
