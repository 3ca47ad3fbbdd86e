/*
 * Builds the camera's friend-post info from a post plus the given user name and picture URL.
 */
package app.camera.post

import app.entities.Post
import app.repository.FriendRepository
import app.settings.repository.SettingsRepository
import app.timeline.domain.SeenPostsFetcher
import camera.state.CameraFriendsAvailablePostInfo

class CameraPostInfoMapper(
    private val postRepository: SettingsRepository,
    private val userRepository: FriendRepository,
    val clock: SeenPostsFetcher,
) {
    /**
     * lateInSeconds is carried over only when post.isLate and is null otherwise, so an on-time
     * post shows no lateness value. takenAt and the flag pass through unchanged.
     */
    fun toPostInfo(
        post: Post,
        username: String,
        userImageUrl: String?,
        hasOnlyOnePostAvailable: Boolean,
    ): CameraFriendsAvailablePostInfo = CameraFriendsAvailablePostInfo(
        username = username,
        pictureUrl = userImageUrl,
        lateInSeconds = if (post.isLate) post.lateInSeconds else null,
        takenAt = post.takenAt,
        hasOnlyOnePostAvailable = hasOnlyOnePostAvailable,
    )
}
