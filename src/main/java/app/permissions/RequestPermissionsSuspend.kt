/*
 * Runs block, then, when state flags androidDoesNotDisplayNativeDialog and a rationale is given,
 * publishes a multi-permission request carrying that rationale and suspends until it completes.
 */
package app.permissions

import app.permission.rationale.RationaleType
import app.permissions.model.DisplayRationaleWhen
import app.permissions.model.PermissionRequestEvent
import kotlinx.coroutines.CompletableDeferred

internal suspend fun RequestPermissionsSuspend(
    block: suspend () -> Unit,
    state: DisplayRationaleWhen,
    rationale: RationaleType?,
    requester: PermissionManagerImpl,
    permissions: List<String>,
) {
    block()
    // With a null rationale or the flag unset, the function returns right after block.
    if (state.androidDoesNotDisplayNativeDialog && rationale != null) {
        val deferred = CompletableDeferred<Unit>()
        requester.requestState.value = PermissionRequestEvent.Multiple(
            id = System.currentTimeMillis().toString(),
            permissions = permissions,
            displayDialogIfDeclined = rationale,
            onPermissionResult = deferred,
        )
        deferred.await()
    }
}
