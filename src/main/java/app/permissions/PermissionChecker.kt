/*
 * Maps each permission name to a PermissionStatus by asking the context whether it is granted,
 * keeping the input order.
 */
package app.permissions

import android.content.Context
import android.content.pm.PackageManager
import app.permissions.model.PermissionStatus

class PermissionChecker(
    val context: Context
) {
    fun checkPermissions(permissions: List<String>): List<PermissionStatus> {
        return permissions
            .map { checkPermission(it) }
    }

    fun checkPermission(permission: String): PermissionStatus {
        // Only PERMISSION_GRANTED counts as accepted, and any other result gives false.
        val permissionValue = context.checkSelfPermission(permission)
        return PermissionStatus(
            permission = permission,
            accepted = permissionValue == PackageManager.PERMISSION_GRANTED
        )
    }
}
