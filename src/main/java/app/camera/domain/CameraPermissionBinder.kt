/*
 * Forwards the enabled flag to the camera permission checker under the camera terms type.
 */
package app.camera.domain

import terms.TermsRepository

class CameraPermissionBinder(private val permissions: CameraPermissionDependencies) {
    suspend operator fun invoke(enabled: Boolean) {
        permissions.cameraPermissions.check(TermsRepository.TermType.camera, enabled)
    }
}
