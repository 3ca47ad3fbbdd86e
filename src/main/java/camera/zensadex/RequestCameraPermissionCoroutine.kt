package camera.zensadex

import app.evraro.EvraRoOutcome
import app.common.util.Failure
import app.permission.rationale.RationaleType
import app.permissions.model.Permission.CameraPermission
import app.permissions.model.DisplayRationaleWhen

/**
 * Coroutine lambda for requestCameraPermission in TakeZensaDexViewModel.
 * Completes the capture request with a failure when the permission is not granted.
 */
class RequestCameraPermissionCoroutine(
    private val viewModel: TakeZensaDexViewModel
) {
    suspend fun invokeSuspend() {
        // The rationale may point to the settings app, and the user's decision is remembered.
        val status = viewModel.permissions.requestPermission(
            CameraPermission,
            RationaleType.Camera,
            DisplayRationaleWhen(true, true)
        )
        // Only a refused permission ends the capture request. When it is accepted, the request
        // stays open.
        if (status.accepted.not()) {
            viewModel.preferences.completeRequestCapture(
                viewModel.captureId.value,
                Failure(EvraRoOutcome.FailureOutcome)
            )
        }
    }
}
