/*
 * Holds one decoded comment: its id, author, text and creation time.
 */
package app.post.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys decode as null.
 */
@Serializable
@SerialName("evraro.app.data.post.repository.post.datasources.remote.model.RemoteComment")
data class RemoteComment(
    val id: String? = null,
    val user: RemotePostUser? = null,
    val text: String? = null,
    val creationDate: FirebaseTimestamp? = null
)
