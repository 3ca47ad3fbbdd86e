/*
 * Immutable record of a deleted post: its id, an optional moment id and its media type.
 */
package app.post

import analytics4.PostType

data class DeletedPost(
    val id: String,
    val momentId: String?,
    val mediaType: PostType,
)
