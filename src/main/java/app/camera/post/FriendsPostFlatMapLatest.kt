package app.camera.post

import camera.state.CameraFriendsAvailablePostInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import app.entities.UserPosts

/**
 * Emits the post info built from the friends list of the latest value.
 */
class FriendsPostFlatMapLatest(private val useCase: CameraPostInfoMapper) {

    suspend fun transform(
        collector: FlowCollector<CameraFriendsAvailablePostInfo?>,
        latestValue: Pair<Boolean, List<UserPosts>>,
    ) {
        // Only the friends list is used here, and the Boolean in latestValue is ignored.
        collector.emitAll(flow {
            filterFriendsPosts(latestValue.second, useCase)
        })
    }
}
