package app.camera.domain

import consent.ContactPermissionChecker

/**
 * Exposes the checker that CameraPermissionBinder uses to update the camera term.
 */
class CameraPermissionDependencies(
    val cameraPermissions: ContactPermissionChecker,
    private val terms: PermissionsSource
)
