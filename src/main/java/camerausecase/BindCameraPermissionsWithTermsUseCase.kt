package camerausecase

import app.camera.domain.BindCameraPermissionsFlow
import app.camera.domain.CameraPermissionBinder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/** While collected, stores each camera permission change as the camera term. */
class BindCameraPermissionsWithTermsUseCase(
    private val isCameraPermissionEnabled: IsCameraPermissionEnabledUseCase,
    private val binder: CameraPermissionBinder,
) {
    operator fun invoke(): Flow<Unit> =
        BindCameraPermissionsFlow(isCameraPermissionEnabled().onEach { enabled -> binder(enabled) })
}
