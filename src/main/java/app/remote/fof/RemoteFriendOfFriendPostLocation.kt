/*
 * Holds a latitude and longitude pair decoded from serialized data.
 */
package app.remote.fof

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Either coordinate may be null, also when its key is missing.
 */
@Serializable
@SerialName("evraro.app.data.post.repository.post.datasources.remote.model.fof.RemoteFriendOfFriendPostLocation")
data class RemoteFriendOfFriendPostLocation(
    val latitude: Double? = null,

    val longitude: Double? = null
)
