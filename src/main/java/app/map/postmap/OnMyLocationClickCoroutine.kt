package app.map.postmap

import app.permissions.model.Permission

class OnMyLocationClickCoroutine(
    private val viewModel: PostMapViewModel,
) {
    suspend operator fun invoke() {
        // Asks for the fine location permission, with no rationale.
        viewModel.permissionManager.requestPermission(
            Permission.LocationPermission.FineLocationPermission,
            null,
        )
    }
}
