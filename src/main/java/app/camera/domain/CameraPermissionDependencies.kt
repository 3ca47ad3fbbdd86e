/*
 * Holds the contact permission checker that CameraPermissionBinder uses for camera terms.
 */
package app.camera.domain

import config.ContactPermissionChecker

class CameraPermissionDependencies(
    val cameraPermissions: ContactPermissionChecker,
    private val terms: PermissionsSource
)
