package permissions.single

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.permission.rationale.RationaleType
import app.permissions.model.PermissionRequestEvent
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState

/**
 * Directly calls into rememberPermissionState which needs a composable context
 *
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun RequestSinglePermission(
    request: PermissionRequestEvent.Single,
    onShouldDisplayRationale: (RationaleType) -> Unit,
) {

    val permissionState = rememberPermissionState(
        request.permission,
        onPermissionResult = { isGranted ->
            if (isGranted) {
                request.onPermissionResult.complete(Unit)
            } else {
                // On denial with a rationale, onPermissionResult is not completed here; only the
                // rationale callback runs.
                if (request.displayDialogIfDeclined != null) {
                    onShouldDisplayRationale.invoke(request.displayDialogIfDeclined)
                } else {
                    // Without a rationale, a denial completes like a grant, so waiters resume
                    // either way.
                    request.onPermissionResult.complete(Unit)
                }
            }
        }
    )

    /** launches the permission request each time a request with a new id comes in */
    LaunchedEffect(request.id){
        permissionState.launchPermissionRequest()
    }


    // no render, will open the system dialog
}
