/*
 * Serializable post author record; every field defaults to null, so absent JSON keys still decode.
 */
package app.post.remote

import kotlinx.serialization.Serializable

@Serializable
data class MyPostResponsePostUser(
    val id: String? = null,
    val username: String? = null,
    val profilePicture: MyPostResponsePostUserProfilePicture? = null
)
