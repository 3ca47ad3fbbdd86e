package app.camera.post

import app.entities.UserPosts
import camera.state.CameraFriendsAvailablePostInfo
import jm0.y_2
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class AvailableFriendsPostsCollector(
    private val friends: List<UserPosts>,
    private val postMapper: CameraPostInfoMapper,
) {
    suspend operator fun invoke(onFriendPostReceived: FlowCollector<CameraFriendsAvailablePostInfo?>) {
        friends.map {
            // When this yields null, null is emitted for that friend and the 2.8 s wait is
            // skipped, so the next friend follows immediately.
            val post = y_2.h1(it.posts) ?: run {
                onFriendPostReceived.emit(null)
                return@map
            }
            val username = it.user.username
            val avatar: String? = it.user.profilePicture?.uri
            // Always passes false for hasOnlyOnePostAvailable.
            val postInfo =
                postMapper.toPostInfo(
                    post,
                    username = username,
                    userImageUrl = avatar,
                    false,
                )
            onFriendPostReceived.emit(postInfo)
            // Wait before emitting the next friend's post
            delay(2_800L)
        }
    }
}
