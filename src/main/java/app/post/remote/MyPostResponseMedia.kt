/*
 * Media URL and pixel size, decoded by kotlinx.serialization; absent keys become null.
 */
package app.post.remote

import kotlinx.serialization.Serializable

@Serializable
data class MyPostResponseMedia(val url: String? = null, val height: Int? = null, val width: Int? = null)
