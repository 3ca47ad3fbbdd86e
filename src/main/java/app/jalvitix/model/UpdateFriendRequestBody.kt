/*
 * Request body carrying one FriendRequestStatus, which has no default and so must be supplied.
 */
package app.jalvitix.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.data.jalvitix.repository.datasource.remote.api.model.UpdateFriendRequestBody")
data class UpdateFriendRequestBody(val status: FriendRequestStatus)
