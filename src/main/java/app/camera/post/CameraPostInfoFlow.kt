/*
 * Maps each (posts, seen count, observe flag) triple from the upstream to a CameraPostState. Each
 * triple yields exactly one emitted state.
 */
package app.camera.post

import app.entities.MyPosts
import camera.state.CameraPostState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CameraPostInfoFlow(
    private val upstream: Flow<Triple<MyPosts?, Int, Boolean>>,
) : Flow<CameraPostState> {
    override suspend fun collect(collector: FlowCollector<CameraPostState>) {
        upstream.collect(CameraPostInfoCollector(collector))
    }

    private class CameraPostInfoCollector(
        private val downstream: FlowCollector<CameraPostState>,
    ) : FlowCollector<Triple<MyPosts?, Int, Boolean>> {
        override suspend fun emit(value: Triple<MyPosts?, Int, Boolean>) {
            val (userPosts, seenPostCount, shouldObserveAvailableFriends) = value
            // Null posts, or no post with isMainOnTime, both emit Unlimited and end this emission
            // early.
            val myPosts = userPosts ?: run {
                downstream.emit(CameraPostState.Unlimited)
                return
            }
            val mainPost = myPosts.posts?.firstOrNull { it.post.isMainOnTime } ?: run {
                downstream.emit(CameraPostState.Unlimited)
                return
            }

            // With the flag true and count 3, the result is AdditionalPost(3); with the flag true
            // and count 0 or below, it is Unavailable. With the flag false, the result is
            // Unlimited whatever the count.
            val state = if (shouldObserveAvailableFriends) {
                if (seenPostCount > 0) {
                    CameraPostState.AdditionalPost(seenPostCount)
                } else {
                    CameraPostState.Unavailable
                }
            } else {
                CameraPostState.Unlimited
            }

            downstream.emit(state)
        }
    }
}
