/*
 * Photo URL and pixel size; each field stays null when absent.
 */
package app.post.remote

import kotlinx.serialization.Serializable

@Serializable
data class RemotePostUserPhoto(val url: String? = null, val height: Int? = null, val width: Int? = null)
