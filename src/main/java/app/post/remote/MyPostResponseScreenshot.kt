/*
 * Screenshot record with an id, a posting user and a snap time as text, all optional.
 */
package app.post.remote

import kotlinx.serialization.Serializable

@Serializable
data class MyPostResponseScreenshot(val id: String? = null, val user: MyPostResponsePostUser? = null, val snappedAt: String? = null)
