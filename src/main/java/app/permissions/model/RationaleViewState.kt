/*
 * Holds what a rationale screen needs: the original request with its RationaleType, plus callbacks
 * for opening settings and for postponing. A multi-permission request also carries the subset of
 * permissions that were declined.
 */
package app.permissions.model

import app.permission.rationale.RationaleType

data class RationaleViewState(
    val request: RationaleRequest,
    val navigateToSettingsScreen: () -> Unit,
    val onLaterClicked: () -> Unit
) {

    sealed interface RationaleRequest {
        val rationale: RationaleType

        data class Single(
            val request: PermissionRequestEvent.Single,
            override val rationale: RationaleType,
        ) : RationaleRequest

        data class Multiple(
            val request: PermissionRequestEvent.Multiple,
            val declined: List<String>,
            override val rationale: RationaleType,
        ) : RationaleRequest
    }
}
