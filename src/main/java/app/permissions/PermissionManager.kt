/*
 * Declares the contract for permission handling. The request calls suspend and return statuses,
 * the accepted checks return flows that can re-emit, and refreshTick is a separate trigger that
 * takes nothing and returns nothing.
 */
package app.permissions

import app.permission.rationale.RationaleType
import app.permissions.model.DisplayRationaleWhen
import app.permissions.model.Permission
import app.permissions.model.PermissionStatus
import kotlinx.coroutines.flow.Flow

interface PermissionManager {

    /**
     * A caller that omits the last two arguments gets a DisplayRationaleWhen with both flags true
     * and a refusal callback that does nothing.
     */
    suspend fun requestPermissions(
        permissions: List<Permission>,
        rationaleType: RationaleType?,
        displayRationaleWhen: DisplayRationaleWhen = DisplayRationaleWhen(true, true),
        userRefusePermission: (suspend () -> Unit) = {},
    ): List<PermissionStatus>

    suspend fun requestPermission(
        permission: Permission,
        rationaleType: RationaleType?,
        displayRationaleWhen: DisplayRationaleWhen = DisplayRationaleWhen(true, true),
        userRefusePermission: (suspend () -> Unit) = {},
    ): PermissionStatus

    fun arePermissionsAccepted(permissions: List<Permission>): Flow<List<PermissionStatus>>

    fun isPermissionAccepted(permission: Permission): Flow<PermissionStatus>

    fun refreshTick()
}
