package app.permissions.model

import android.Manifest
import android.os.Build

/**
 * Reading the photos: READ_MEDIA_IMAGES from Android 13 (API 33), READ_EXTERNAL_STORAGE before.
 */
object MediaPermission : Permission {
    override val permission: String
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
}
