/*
 * Serializable body naming the user to block, with an explicit serial name.
 */
package app.moderation.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.data.moderation.datasources.remote.model.RequestBlockUser")
class RequestBlockUser(
    val blockedUserId: String
)
