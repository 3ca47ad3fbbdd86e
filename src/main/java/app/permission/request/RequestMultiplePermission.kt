/*
 * Requests several runtime permissions and reports the outcome. When all are granted, or any is
 * denied and no rationale type is set, the request's onPermissionResult is completed. Otherwise
 * the caller gets the rationale type and the denied names.
 */
package app.permission.request

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import app.permissions.model.PermissionRequestEvent

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState

import app.permission.rationale.RationaleType

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun RequestMultiplePermission(
    request: PermissionRequestEvent.Multiple,
    onShouldDisplayRationale: (RationaleType, List<String>) -> Unit
) {
    // Example: a result of {CAMERA=true, RECORD_AUDIO=false} with displayDialogIfDeclined set
    // sends ["RECORD_AUDIO"] to the rationale callback, and onPermissionResult is not completed
    // here.
    val onResult: (Map<String, Boolean>) -> Unit = { permissions ->
        if (permissions.containsValue(false)) {
            // Only the denied permissions are passed on to the rationale
            request.displayDialogIfDeclined?.let {
                onShouldDisplayRationale(
                    it,
                    permissions.filter { !it.value }
                        .map { it.key }
                )
            } ?: request.onPermissionResult.complete(Unit)
        } else {
            request.onPermissionResult.complete(Unit)
        }
    }

    val permissions = request.permissions

    val multiplePermissionsState = rememberMultiplePermissionsState(permissions, onResult)

    // Keyed on request.id, so the system dialog launches once per request rather than on each
    // recomposition, and a new id launches it again.
    LaunchedEffect(request.id) {
        multiplePermissionsState.launchMultiplePermissionRequest()
    }
}
