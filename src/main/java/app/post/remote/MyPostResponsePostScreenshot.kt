/*
 * Serializable pairing of an optional total count with an optional sample list of screenshots.
 */
package app.post.remote

import kotlinx.serialization.Serializable

@Serializable
data class MyPostResponsePostScreenshot(
    val total: Int? = null,
    val sample: List<MyPostResponseScreenshot>? = null
)
