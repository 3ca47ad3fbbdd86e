/*
 * Produces the friend post the camera points out, or null, from the camera post settings flag and
 * the friend request list. zipTwo joins the two flows, AvailableFriendsPostFlow wraps them, and
 * FriendsPostFlatMapLatest turns each value into posts through the mapper.
 */
package camerapost

import app.camera.post.AvailableFriendsPostFlow
import app.camera.post.CameraPostFlagFlow
import app.camera.post.CameraPostInfoMapper
import app.camera.post.FriendsPostFlatMapLatest
import app.common.util.zipTwo
import app.repository.FriendRepository
import app.settings.repository.SettingsRepository
import camera.state.CameraFriendsAvailablePostInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest

/** Friends' main posts the camera points out one after the other while it is open, or null. */
class ObserveAvailableFriendsPostUseCase(
    private val friendRepository: FriendRepository,
    private val settingsRepository: SettingsRepository,
    private val mapper: CameraPostInfoMapper,
) {
    /**
     * transformLatest cancels the transform still running for an older value once a newer one
     * arrives.
     */
    operator fun invoke(): Flow<CameraFriendsAvailablePostInfo?> =
        AvailableFriendsPostFlow(
            CameraPostFlagFlow(settingsRepository.getPreferences()).zipTwo(friendRepository.observeFriendRequestList()),
        ).transformLatest { FriendsPostFlatMapLatest(mapper).transform(this, it) }
}
