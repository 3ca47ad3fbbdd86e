/*
 * Holds one post as kotlinx.serialization decodes it from remote data, with several nested remote
 * models for pictures, location, comments, music and screenshots.
 */
package app.post.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding still succeeds when the payload leaves out any key.
 * The serial name below replaces the Kotlin class name in the class descriptor, and in any
 * polymorphic type label.
 */
@Serializable
@SerialName("evraro.app.data.post.repository.post.datasources.remote.model.PostRemoteModel")
data class PostRemoteModel(
    val id: String? = null,
    val visibility: List<String>? = null,
    val primary: PictureRemoteModel? = null,
    val secondary: PictureRemoteModel? = null,
    val location: LocationRemoteModel? = null,
    val realMojis: List<ZensaDexRemoteModel>? = null,
    val comments: List<CommentRemoteModel>? = null,
    val caption: String? = null,
    val retakeCounter: Int? = null,
    val takenAt: String? = null,
    val music: RemotePostMusic? = null,

    val lateInSeconds: Int? = null,
    val creationDate: String? = null,

    val updatedAt: String? = null,

    val screenshots: List<ScreenshotRemoteModel>? = null,
    val isMain: Boolean? = null,
    val isLate: Boolean? = null,
)
