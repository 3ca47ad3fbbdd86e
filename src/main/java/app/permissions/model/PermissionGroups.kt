/*
 * Lists the permissions to request; StoragePermission is added only on API level Q or lower.
 */
package app.permissions.model

import android.os.Build

object PermissionGroups {
    val ALL_PERMISSIONS = buildList<Permission> {
        add(MediaPermission)
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) add(StoragePermission)
    }
}
