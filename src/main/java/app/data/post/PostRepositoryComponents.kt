/*
 * Holds both data sources and exposes the remote source's account stream as a StateFlow in the
 * given scope, starting from PostUpload.Idle.
 */
package app.data.post

import app.common.util.stateInWhileSubscribed
import app.post.PostUpload
import app.post.remote2.PostRemoteDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import renrivel.RenriVelSource

class PostRepositoryComponents(
    val localSource: PostRemoteDataSource,
    val remoteSource: RenriVelSource,
    scope: CoroutineScope
) {
    val observedPosts: StateFlow<PostUpload> = remoteSource.observeAccount
        .stateInWhileSubscribed(scope, PostUpload.Idle)
}
