/*
 * Plays friends' latest posts to a collector one at a time. For each friend, in list order, it
 * emits the mapped info of their last post, or null if they have none, and pauses after each real
 * post. An empty list emits nothing.
 */
package app.camera.post

import app.entities.UserPosts
import camera.state.CameraFriendsAvailablePostInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class AvailableFriendsPostsCollector(
    private val friends: List<UserPosts>,
    private val postMapper: CameraPostInfoMapper,
) {
    suspend operator fun invoke(onFriendPostReceived: FlowCollector<CameraFriendsAvailablePostInfo?>) {
        friends.map {
            // A friend with no posts emits null and returns from this iteration before the delay,
            // so the next friend follows at once.
            val post = it.posts.lastOrNull() ?: run {
                onFriendPostReceived.emit(null)
                return@map
            }
            val username = it.user.userName
            val avatar: String? = it.user.avatar?.uri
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
