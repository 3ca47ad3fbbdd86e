/*
 * Request body holding one visibility string, required because it has no default.
 */
package app.post.remote

import kotlinx.serialization.Serializable

@Serializable
data class MyPostVisibilityRequestBody(val visibility: String)
