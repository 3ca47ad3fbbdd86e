/*
 * Describes a pending permission request, for either one permission or a list of them. Each event
 * carries an id, an optional RationaleType for a declined request, and a CompletableDeferred<Unit>
 * that can be completed to signal the result to whoever awaits it.
 */
package app.permissions.model

import app.permission.rationale.RationaleType
import kotlinx.coroutines.CompletableDeferred

/**
 * A permission request event.
 */
sealed interface PermissionRequestEvent {
    /**
     * This deferred and displayDialogIfDeclined are left out of equals and hashCode. Two events
     * with the same id and permissions therefore compare equal, even when they hold different
     * deferreds or rationales.
     */
    val onPermissionResult: CompletableDeferred<Unit>

    data class Single(
        val id: String,
        val permission: String,
        val displayDialogIfDeclined: RationaleType?,
        override val onPermissionResult: CompletableDeferred<Unit>
    ) : PermissionRequestEvent {

        // Equality only considers the id and the requested permission.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // An exact class check, so a Single never equals a Multiple or any other type.
            if (javaClass != other?.javaClass) return false
            other as Single
            if (id != other.id) return false
            if (permission != other.permission) return false
            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            // Combines the same two fields that equals uses, with the usual 31 multiplier, so
            // equal events always hash alike.
            result = 31 * result + permission.hashCode()
            return result
        }
    }

    data class Multiple(
        val id: String,
        val permissions: List<String>,
        val displayDialogIfDeclined: RationaleType?,
        override val onPermissionResult: CompletableDeferred<Unit>
    ) : PermissionRequestEvent {

        // Equality only considers the id and the requested permissions.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as Multiple
            if (id != other.id) return false
            // List equality depends on order: the same permissions in a different order make two
            // events unequal.
            if (permissions != other.permissions) return false
            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + permissions.hashCode()
            return result
        }
    }
}
