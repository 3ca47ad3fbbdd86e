/*
 * Decodes one post comment; each field defaults to null, so absent keys still deserialize.
 */
package app.post.remote

import kotlinx.serialization.Serializable

@Serializable
data class MyPostResponseComment(
    val id: String? = null,
    val content: String? = null,
    val user: MyPostResponsePostUser? = null,
    val postedAt: String? = null,
) {
    companion object
}
