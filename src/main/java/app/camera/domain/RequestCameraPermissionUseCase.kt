/*
 * Asks the permission manager for the camera permission with the camera rationale, and reports
 * whether the user accepted it.
 */
package app.camera.domain

import app.permission.rationale.RationaleType
import app.permissions.PermissionManager
import app.permissions.model.DisplayRationaleWhen
import app.permissions.model.Permission

class RequestCameraPermissionUseCase(private val permissions: PermissionManager) {

    /**
     * Suspends until the manager returns a status, then keeps only its accepted flag.
     */
    suspend operator fun invoke(): Boolean =
        permissions.requestPermission(
            permission = Permission.CameraPermission,
            rationaleType = RationaleType.Camera,
            displayRationaleWhen = DisplayRationaleWhen(
                true,
                true
            )
        ).accepted
}
