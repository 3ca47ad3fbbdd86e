package app.myuser.body

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of POST person/me; the fields are sent in the order the data source passes them. Null fields
 * are left out, so the edit screen's save sends only the name, biography and location.
 */
@Serializable
@SerialName("evraro.app.data.myuser.repository.datasources.remote.api.model.body.UpdateMyProfileBody")
data class UpdateMyProfileBody(
    val birthdate: String? = null,
    val deviceName: String? = null,
    val onboardedPrimary: String? = null,
    val onboardedSecondary: String? = null,
    val onboardingFunnel: String? = null,
    val publicStream: String? = null,
    val pushToken: String? = null,
    val timezone: String? = null,
    val username: String? = null,
    val fullname: String? = null,
    val biography: String? = null,
    val location: String? = null,
)
