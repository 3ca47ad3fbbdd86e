/*
 * Decodes a post author; null defaults let payloads omit any field, nested picture included.
 */
package app.post.remote

import kotlinx.serialization.Serializable

@Serializable
data class RemotePostUser(
    val id: String? = null,
    val username: String? = null,
    val fullname: String? = null,
    val profilePicture: RemotePostUserPhoto? = null,
) {
    companion object
}
