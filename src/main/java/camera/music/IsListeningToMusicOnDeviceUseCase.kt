/*
 * Reports whether the on-device listening check passes. It returns true when the device
 * integration needs no check, and otherwise returns the sync source's cancel() result.
 */
package camera.music

import app.device.DeviceMusicSource
import app.sync2.SyncSource
import kotlinx.coroutines.flow.first

class IsListeningToMusicOnDeviceUseCase(
    private val userRepository: SyncSource,
    private val deviceMusicSource: DeviceMusicSource
) {

    suspend operator fun invoke(): Boolean {
        // The integration is sampled once per call.
        val deviceIntegration = deviceMusicSource.observeIntegration().first()
        return if (deviceIntegration.requiresListeningCheck) {
            userRepository.cancel()
        } else {
            true
        }
    }
}
