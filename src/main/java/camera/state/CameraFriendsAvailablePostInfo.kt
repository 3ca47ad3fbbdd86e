package camera.state

import nn0.h_2

/**
 * pictureUrl and lateInSeconds may be null, so consumers must handle their absence.
 */
data class CameraFriendsAvailablePostInfo(
    val pictureUrl: String?,
    val username: String,
    val lateInSeconds: Int?,
    val takenAt: h_2,
    val hasOnlyOnePostAvailable: Boolean,
)
