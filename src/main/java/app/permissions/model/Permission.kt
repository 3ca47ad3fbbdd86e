/*
 * Models requestable Android permissions as a sealed hierarchy of singleton objects, each
 * returning its Manifest permission string through the shared permission property.
 */
package app.permissions.model

import android.Manifest

sealed interface Permission {

    /**
     * The nested sealed interface lets a when-expression cover coarse and fine location in one
     * branch, or match each one separately.
     */
    sealed interface LocationPermission : Permission {
        object CoarseLocationPermission : LocationPermission {
            override val permission: String
                get() = Manifest.permission.ACCESS_COARSE_LOCATION
        }

        object FineLocationPermission : LocationPermission {
            override val permission: String
                get() = Manifest.permission.ACCESS_FINE_LOCATION
        }
    }
    object ReadContactsPermission : Permission {
        override val permission: String
            get() = Manifest.permission.READ_CONTACTS
    }

    object CameraPermission : Permission {
        override val permission: String
            get() = Manifest.permission.CAMERA
    }

    object NotificationsPermission : Permission {
        override val permission: String
            get() = Manifest.permission.POST_NOTIFICATIONS
    }

    /**
     * Callers read this to get the Manifest constant for a permission.
     */
    val permission: String
}
