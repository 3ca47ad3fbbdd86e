/*
 * Deserializable picture record: URL, width and height, each null when missing.
 */
package app.post.remote

import kotlinx.serialization.Serializable

@Serializable
data class MyPostResponsePostUserProfilePicture(val url: String? = null, val width: Int? = null, val height: Int? = null)
