/*
 * Contract exposing the pending permission request or null, a results stream and a recheck.
 */
package app.permissions

import app.permissions.model.PermissionRequestEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface PermissionRequestHost {
    val status: StateFlow<PermissionRequestEvent?>
    val results: Flow<Unit?>
    fun checkPermissions()
}
