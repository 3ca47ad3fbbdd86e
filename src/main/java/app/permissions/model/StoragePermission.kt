/*
 * Singleton Permission returning Manifest's WRITE_EXTERNAL_STORAGE string.
 */
package app.permissions.model

import android.Manifest

object StoragePermission : Permission {
    override val permission: String
        get() = Manifest.permission.WRITE_EXTERNAL_STORAGE
}
