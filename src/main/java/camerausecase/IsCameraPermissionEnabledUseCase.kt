package camerausecase

import app.camera.domain.IsCameraPermissionEnabledFlow
import app.permissions.PermissionManager
import app.permissions.model.Permission
import kotlinx.coroutines.flow.Flow

/** Whether the camera permission is granted, following every change. */
class IsCameraPermissionEnabledUseCase(private val permissions: PermissionManager) {
    operator fun invoke(): Flow<Boolean> =
        IsCameraPermissionEnabledFlow(permissions.isPermissionAccepted(Permission.CameraPermission))
}
