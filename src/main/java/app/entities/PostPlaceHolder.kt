/*
 * Carries one post's display data as an immutable value that kotlinx.serialization can encode,
 * with lateness and caption allowed to be null.
 */
package app.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name, not the Kotlin package, is the type name kotlinx.serialization uses
 * for this class.
 */
@Serializable
@SerialName("evraro.app.entities.PostPlaceHolder")
data class PostPlaceHolder(
    val userName: String,
    val isMyPost: Boolean,
    val retakeCounter: Int,
    val lateInSeconds: Int?,
    val takenAtMs: Long,
    val primaryImage: PostImage,
    val secondaryImage: PostImage,
    val caption: String?,
    val isMainPostOnTime: Boolean
)
