/*
 * Serializable media record whose url, width and height each default to null when missing from
 * input.
 */
package app.post.remote

import kotlinx.serialization.Serializable

@Serializable
data class MyPostResponsePostZensadexMedia(
    val url: String? = null,
    val width: Int? = null,
    val height: Int? = null,
)
