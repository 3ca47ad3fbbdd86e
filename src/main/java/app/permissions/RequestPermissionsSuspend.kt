package app.permissions

import app.permission.rationale.RationaleType
import app.permissions.model.DisplayRationaleWhen
import app.permissions.model.PermissionRequestEvent
import kotlinx.coroutines.CompletableDeferred

suspend fun RequestPermissionsSuspend(
    block: suspend () -> Unit,
    state: DisplayRationaleWhen,
    rationale: RationaleType?,
    requester: PermissionManagerImpl,
    permissions: List<String>,
) {
    // block always runs first; a request is posted afterwards only when the system shows no dialog
    // of its own and a rationale is given.
    block()
    if (state.androidDoesNotDisplayNativeDialog && rationale != null) {
        val deferred = CompletableDeferred<Unit>()
        requester.requestState.value = PermissionRequestEvent.MultiplePermissionRequest(
            event = System.currentTimeMillis().toString(),
            permissions = permissions,
            rationale = rationale,
            onPermissionResult = deferred,
        )
        // Suspends until the UI completes onPermissionResult; if it never does, this call never
        // returns.
        deferred.await()
    }
}
