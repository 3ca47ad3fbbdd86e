/*
 * Decoded discovery response with posts and an optional last index.
 */
package app.post.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if posts is absent, since it has no default.
 */
@Serializable
@SerialName("evraro.app.data.post.repository.post.datasources.remote.model.RemoteDiscoveryResponse")
data class RemoteDiscoveryResponse(
    val posts: List<RemotePost>,
    val lastIndex: String? = null
)
