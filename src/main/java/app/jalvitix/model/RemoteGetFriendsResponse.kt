/*
 * Wraps a page of friends: data is required, and next defaults to null when absent.
 */
package app.jalvitix.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.data.jalvitix.repository.datasource.remote.api.model.RemoteGetFriendsResponse")
data class RemoteGetFriendsResponse(val data: List<RemoteFriend>, val next: String? = null)
