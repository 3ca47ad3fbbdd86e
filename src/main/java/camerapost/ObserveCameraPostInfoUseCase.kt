package camerapost

import app.camera.post.CameraPostDependencies
import app.camera.post.CameraPostFlagFlow
import app.camera.post.CameraPostInfoFlow
import app.common.util.zip3
import camera.state.CameraPostState
import kotlinx.coroutines.flow.Flow

/**
 * Whether the user may post now: unlimited, not at all, or a number of additional posts, from
 * the user's posts, the number of friends' posts seen and whether the limit is switched on.
 */
class ObserveCameraPostInfoUseCase(private val dependencies: CameraPostDependencies) {
    operator fun invoke(): Flow<CameraPostState> = CameraPostInfoFlow(
        zip3(
            dependencies.friendRepository.observeMoments(),
            dependencies.friendRepository.observeMomentCount(),
            CameraPostFlagFlow(dependencies.postRepository.getPreferences()),
        ),
    )
}
