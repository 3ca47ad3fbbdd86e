/*
 * A serializable video memory with a required id and year; the other five fields are nullable, and
 * both end values stay unparsed strings.
 */
package app.memories.remote

import kotlinx.serialization.Serializable

@Serializable
data class RemoteVideoMemory(
    val id: String,
    val year: Int,
    val countdownEnd: String?,
    val queuePosition: Int?,
    val videoUrl: String?,
    val videoStatus: String?,
    val generationWindowEnd: String?,
)
