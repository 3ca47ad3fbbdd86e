/*
 * Turns a friends' posts list into camera post info emissions. A single friend yields one mapped
 * main post or null. Any other count, including an empty list, is cut down to main posts and
 * handed to AvailableFriendsPostsCollector.
 */
package app.camera.post

import camera.state.CameraFriendsAvailablePostInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import app.entities.UserPosts

suspend fun FlowCollector<CameraFriendsAvailablePostInfo?>.filterFriendsPosts(
    friends: List<UserPosts>,
    useCase: CameraPostInfoMapper,
) {
    // An empty list skips this branch and reaches the else path with nothing to map.
    if (friends.size == 1) {
        val friend = friends.firstOrNull()
        val mainPost = friend?.posts?.firstOrNull { post -> post.isMain }
        if (friend != null && mainPost != null) {
            emit(
                useCase.toPostInfo(
                    mainPost,
                    friend.user.userName,
                    friend.user.avatar?.uri,
                    true,
                ),
            )
        } else {
            // A lone friend without a main post emits null rather than nothing, so downstream
            // still sees a value.
            emit(null)
        }
    } else {
        // Keep only the main posts of each friend
        val activePosts = friends.map {
            it.withPosts(posts = it.posts.filter { p -> p.isMain })
        }

        emitAll(flow {
            AvailableFriendsPostsCollector(activePosts, useCase).invoke(this)
        })
    }
}
