/*
 * Checks permission status through PermissionChecker. When a permission is missing, it publishes a
 * PermissionRequestEvent on requestState and suspends until that event's deferred is completed.
 * How long that wait takes decides whether a fallback path runs after an automatic denial. Each
 * request then bumps timestamp, so every accepted-flow collector re-checks, and reads the status
 * again. A separate tick, advanced by refreshTick, backs results.
 */
package app.permissions

import app.permission.rationale.RationaleType
import app.permissions.model.DisplayRationaleWhen
import app.permissions.model.Permission
import app.permissions.model.PermissionRequestEvent
import app.permissions.model.PermissionStatus
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest

internal class PermissionManagerImpl(
    private val checker: PermissionChecker,
) : PermissionManager, PermissionRequestHost {

    /**
     * It starts at the creation time, so a new collector of the accepted flows gets a first check
     * at once. As a StateFlow it skips equal values, so two bumps in the same millisecond cause
     * one re-check.
     */
    private val timestamp: MutableStateFlow<Long> = MutableStateFlow(System.currentTimeMillis())

    /**
     * Holds the latest pending request, which each new request overwrites. It is exposed read-only
     * through status.
     */
    internal val requestState = MutableStateFlow<PermissionRequestEvent?>(null)
    private val requestStateFlow: StateFlow<PermissionRequestEvent?> = requestState.asStateFlow()

    /**
     * Tick advanced by [refreshTick]; [results] emits once per advance.
     */
    private val tick = MutableStateFlow<Long?>(null)
    /**
     * Null until the first refreshTick, then Unit for each new tick value.
     */
    private val tickFlow: Flow<Unit?> = tick.map { if (it != null) Unit else null }

    override val status: StateFlow<PermissionRequestEvent?>
        get() = requestStateFlow

    override val results: Flow<Unit?>
        get() = tickFlow

    override suspend fun requestPermissions(
        permissions: List<Permission>,
        rationaleType: RationaleType?,
        displayRationaleWhen: DisplayRationaleWhen,
        userRefusePermission: suspend () -> Unit,
    ): List<PermissionStatus> {
        val manifestPermissions: ArrayList<String> = permissions.mapTo(arrayListOf()) { it.permission }

        val results = checker.checkPermissions(manifestPermissions)
        val ok = results.all { it.accepted }

        // An empty list passes all() and returns an empty result without any request.
        if (ok) return results

        // The request lambda without rationale always runs first. The variant carrying
        // userRefusePermission runs only when that first lambda returns within 250 ms.
        catchAutomaticallyDeniedWithoutDialog(
            onAutomaticallyDenied = {
                RequestPermissionsSuspend(
                    block = userRefusePermission,
                    state = displayRationaleWhen,
                    rationale = rationaleType,
                    requester = this,
                    permissions = manifestPermissions
                )
            },
            request = {
                RequestPermissionsNoRationale(this, rationaleType, manifestPermissions, displayRationaleWhen)
            }
        )

        checkPermissions()

        // wait && get again the status
        delay(50)

        return checker.checkPermissions(manifestPermissions)
    }

    override suspend fun requestPermission(
        permission: Permission,
        rationaleType: RationaleType?,
        displayRationaleWhen: DisplayRationaleWhen,
        userRefusePermission: suspend () -> Unit,
    ): PermissionStatus {
        val manifestPermission = permission.permission

        val result = checker.checkPermission(manifestPermission)

        if (result.accepted) return result

        // For example, a request that returns after 40 ms counts as automatically denied. Then
        // userRefusePermission runs, and if the flags allow it and a rationale type exists, a
        // second event carrying that rationale is posted and awaited.
        catchAutomaticallyDeniedWithoutDialog(
            onAutomaticallyDenied = {
                userRefusePermission()

                if (displayRationaleWhen.androidDoesNotDisplayNativeDialog && rationaleType != null) {
                    val completableDeferred = CompletableDeferred<Unit>()
                    val id = System.currentTimeMillis().toString()
                    requestState.value = PermissionRequestEvent.Single(
                        id = id,
                        permission = permission.permission,
                        displayDialogIfDeclined = rationaleType,
                        onPermissionResult = completableDeferred
                    )
                    // Suspends until whatever consumes status completes this deferred.
                    completableDeferred.await()
                }
            },
            request = {
                val completableDeferred = CompletableDeferred<Unit>()
                val id = System.currentTimeMillis().toString()
                requestState.value = PermissionRequestEvent.Single(
                    id = id,
                    permission = permission.permission,
                    displayDialogIfDeclined = rationaleType.takeIf { displayRationaleWhen.userRefusePermission },
                    onPermissionResult = completableDeferred
                )
                completableDeferred.await()
            }
        )

        checkPermissions()

        // wait && get again the status
        delay(50)

        // On the normal request path, the rationale was attached only when
        // displayRationaleWhen.userRefusePermission was true.
        return checker.checkPermission(manifestPermission)
    }

    override fun isPermissionAccepted(permission: Permission): Flow<PermissionStatus> {
        // mapLatest cancels a check still running when a newer timestamp arrives, and each check
        // reads the live permission state.
        return timestamp.mapLatest {
            checker.checkPermission(permission.permission)
        }
    }

    override fun arePermissionsAccepted(permissions: List<Permission>): Flow<List<PermissionStatus>> {
        return timestamp.mapLatest {
            checker.checkPermissions(permissions = permissions.map { it.permission })
        }
    }

    override fun checkPermissions() {
        // Called after every request. The new time drives the mapLatest flows above.
        timestamp.value = System.currentTimeMillis()
    }

    override fun refreshTick() {
        // A value equal to the current one, as within the same millisecond, emits nothing on
        // results.
        tick.value = System.currentTimeMillis()
    }

    /**
     * Runs [request]; if it returns in less than 250 ms, no dialog is assumed to have been
     * shown (the permission was denied automatically) and [onAutomaticallyDenied] is invoked.
     */
    private suspend fun catchAutomaticallyDeniedWithoutDialog(
        onAutomaticallyDenied: suspend () -> Unit,
        request: suspend () -> Unit
    ) {
        // Only the time spent in request is measured, so a slow request handler also counts as a
        // shown dialog.
        val before = System.currentTimeMillis()
        request()
        val after = System.currentTimeMillis()
        val diff = after - before
        // For example, 120 ms is under 250, so the denial path runs, while 900 ms returns without
        // it.
        if (diff < 250) {
            onAutomaticallyDenied()
        } else return
    }
}
