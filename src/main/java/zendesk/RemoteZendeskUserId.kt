/*
 * Serializable holder of one id string, with a serial name set explicitly rather than taken from
 * the Kotlin class name.
 */
package zendesk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.zendesk.user.repository.datasources.remote.model.RemoteZendeskUserId")
data class RemoteZendeskUserId(val myZendeskId: String)
