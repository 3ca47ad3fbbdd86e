/*
 * Holds a post as decoded by kotlinx.serialization, with nested user, moment, location, media,
 * reaction, comment, screenshot and music objects. Every property is nullable and defaults to
 * null, so a missing key decodes to null rather than failing.
 */
package app.post.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name replaces the class's qualified name in its descriptor, which is the
 * name used as the type discriminator in polymorphic serialization. JSON keys still match the
 * Kotlin property names.
 */
@Serializable
@SerialName("evraro.app.data.post.repository.post.datasources.remote.model.MyPostResponse")
data class MyPostResponse(
    /** Post id */
    val id: String? = null,
    val user: MyPostResponsePostUser? = null,
    val moment: PostResponsePostMoment? = null,
    val location: LocationRemoteModel? = null,
    val caption: String? = null,
    val retakeCounter: Int?= null,
    val lateInSeconds: Int? = null,
    val createdAt: String? = null,
    val takenAt: String? = null,
    /** Primary media */
    val primary: MyPostResponseMedia? = null,
    val secondary: MyPostResponseMedia? = null,
    val canDelete: Boolean? = null,
    val visibility: List<String>? = null,
    val realmojis: MyPostResponsePostRealmojis? = null,
    val comments: Comments? = null,
    val screenshots: MyPostResponsePostScreenshot? = null,
    val music: MyPostResponseMusic? = null,
    val isMain: Boolean? = null,
    val isLate: Boolean? = null,
)
