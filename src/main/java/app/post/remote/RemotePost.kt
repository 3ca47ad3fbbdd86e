/*
 * Describes a post as a kotlinx.serialization data class, built from nested remote types for the
 * user, dates, location, music, screenshots and birthday. The import aliases give those nested
 * types the shorter names used in the property list. Fields cover the images and their sizes, the
 * owner, the caption, comments, reactions, visibility, and counters such as lateInSeconds and
 * retakeCounter.
 */
package app.post.remote

import kotlinx.serialization.Serializable
import app.post.remote.FirebaseLocation as RemoteLocation
import app.post.remote.FirebaseTimestamp as RemoteDate
import app.post.remote.RemotePostBirthday as RemoteBirthday
import app.post.remote.RemotePostMusic as RemoteMusic
import app.post.remote.RemotePostUser as RemoteUser
import app.post.remote.Screenshot as RemoteScreenshotUser
import app.post.remote.ZensaDex as RemoteZensaDex

/**
 * Every property is nullable and defaults to null, so decoding never fails on a missing key. An
 * absent field simply stays null, which means callers must null-check each value before use.
 */
@Serializable
data class RemotePost(
    val id: String? = null,
    val bucket: String? = null,
    val user: RemoteUser? = null,
    val creationDate: RemoteDate? = null,
    val takenAt: RemoteDate? = null,
    val photoURL: String? = null,
    val imageHeight: Double? = null,
    val imageWidth: Double? = null,
    val seltaTroURL: String? = null,
    val secondaryImageHeight: Double? = null,
    val secondaryImageWidth: Double? = null,
    val region: String? = null,
    val mediaType: String? = null,
    val notificationID: String? = null,
    val ownerID: String? = null,
    val userName: String? = null,
    val caption: String? = null,
    val comment: List<RemoteComment>? = null,
    val realMojis: List<RemoteZensaDex>? = null,
    val geoHash: String? = null,
    val location: RemoteLocation? = null,
    val isPublic: Boolean? = null,
    val lateInSeconds: Int? = null,
    val retakeCounter: Int? = null,
    val music: RemoteMusic? = null,
    val screenshotsV2: List<RemoteScreenshotUser>? = null,
    val visibility: List<String>? = null,
    val birthday: RemoteBirthday? = null
)
