/*
 * Serializable payload of a user id and a source string, with an empty companion.
 */
package app.jalvitix.model

import kotlinx.serialization.Serializable

@Serializable
data class FriendRequestBody(
    val userId: String,
    val source: String,
) {
    companion object
}
