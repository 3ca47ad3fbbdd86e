/*
 * Immutable details of a friend's available post, held in camera state.
 */
package camera.state

import kotlinx.datetime.Instant

data class CameraFriendsAvailablePostInfo(
    val pictureUrl: String?,
    val username: String,
    val lateInSeconds: Int?,
    val takenAt: Instant,
    val hasOnlyOnePostAvailable: Boolean,
)
