package app.permissions

import app.permissions.model.PermissionRequestEvent
import kotlinx.coroutines.flow.StateFlow

interface PermissionRequestHost {
    val status: StateFlow<PermissionRequestEvent?>
    val results: TickFlow
    /**
     * Called each time the requesting UI reaches the resumed state.
     */
    fun checkPermissions()
}
