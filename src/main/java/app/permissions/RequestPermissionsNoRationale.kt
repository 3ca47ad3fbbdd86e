/*
 * Publishes a multi-permission request on the manager's requestState, attaching the rationale only
 * when the user has already refused, then suspends until that request's deferred completes.
 */
package app.permissions

import app.permission.rationale.RationaleType
import app.permissions.model.DisplayRationaleWhen
import app.permissions.model.PermissionRequestEvent
import kotlinx.coroutines.CompletableDeferred

internal suspend fun RequestPermissionsNoRationale(
    requester: PermissionManagerImpl,
    rationale: RationaleType?,
    permissions: List<String>,
    state: DisplayRationaleWhen,
) {
    val deferred = CompletableDeferred<Unit>()
    requester.requestState.value = PermissionRequestEvent.Multiple(
        id = System.currentTimeMillis().toString(),
        permissions = permissions,
        displayDialogIfDeclined = if (state.userRefusePermission) rationale else null,
        onPermissionResult = deferred,
    )
    // Returns only once onPermissionResult is completed; until then the caller stays suspended.
    deferred.await()
}
