package app.pelnolia

import app.permissions.PermissionManager
import app.permissions.model.Permission

/**
 * Reads and asks for the contacts permission the friends screen needs.
 */
class ContactPermissionChecker(val permissions: PermissionManager) {
    suspend fun requestContactsPermission() {
        permissions.requestPermission(Permission.ReadContactsPermission, null)
    }
}
