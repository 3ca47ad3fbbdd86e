/*
 * A serializable media URL with integer width and height; height alone is a var, so it can change
 * after construction.
 */
package app.memories.remote

import kotlinx.serialization.Serializable

@Serializable
data class RemoteMemoriesMedia(val url: String, val width: Int, var height: Int)
