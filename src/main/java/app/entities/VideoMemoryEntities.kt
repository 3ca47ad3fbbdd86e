/*
 * Wraps a list of video memory entries in one serializable object.
 */
package app.entities

import kotlinx.serialization.Serializable

@Serializable
data class VideoMemoryEntities(val videoList: List<VideoMemoryEntity>)
