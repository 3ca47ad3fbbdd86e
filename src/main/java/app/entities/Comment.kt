/*
 * Serializable comment: text, creation instant and a nested author summary with an optional
 * avatar.
 */
package app.entities

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.entities.EvraRoImage as RemoteImage

@Serializable
@SerialName("evraro.app.entities.Comment")
data class Comment(
    val id: String,
    val user: CommentUser,
    val text: String,
    val creationDate: Instant,
) {
    /**
     * The fixed serial name keeps encoded data stable if this class is renamed or moved.
     */
    @Serializable
    @SerialName("evraro.app.entities.Comment.CommentUser")
    data class CommentUser(val id: String, val userName: String, val avatar: RemoteImage?)
}
