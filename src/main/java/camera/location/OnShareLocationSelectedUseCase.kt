/*
 * Handles the user's choice of location-sharing accuracy by checking device location services,
 * requesting the matching runtime permissions and storing the choice. Success means the selected
 * value was stored; any other outcome returns a LocationError, and nothing is stored after a
 * refused permission.
 */
package camera.location

import androidx.datastore.preferences.protobuf.h1_2
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.data.repository.Repository
import app.entities.LocationAccuracy
import app.permission.rationale.RationaleType
import app.permissions.PermissionManager
import app.permissions.model.Permission.LocationPermission.CoarseLocationPermission
import app.permissions.model.DisplayRationaleWhen
import app.permissions.model.Permission.LocationPermission.FineLocationPermission
import result.LocationError
import app.location.LocationDataSource as LocationService

class OnShareLocationSelectedUseCase(
    private val locationSettings: LocationService,
    private val permissionRepository: Repository,
    private val permissionManager: PermissionManager
) {

    /**
     * With location services off, every choice fails; Approximate or Precise also resets the
     * stored status to Off.
     */
    suspend operator fun invoke(selected: LocationAccuracy): Result<LocationError, Unit> {
        if (locationSettings.isLocationEnabled()) {
            // With services on, Off is stored without any permission request.
            if (selected == LocationAccuracy.Off) {
                permissionRepository.updateStatus(selected)
                return Success(Unit)
            } else {
                val rationale = RationaleType.Camera_Location
                val alwaysShow = DisplayRationaleWhen(true, false)
                when (selected) {
                    LocationAccuracy.Approximate -> {
                        // Approximate needs only the coarse permission; a refusal returns before
                        // the store, so the previous status stays.
                        val status = permissionManager.requestPermission(CoarseLocationPermission, rationale, alwaysShow)
                        if (!status.accepted) return Failure(LocationError.PermissionRefused)
                    }
                    LocationAccuracy.Precise -> {
                        // Precise asks for coarse and fine together; if h1_2.e returns false for
                        // the statuses, the refusal returns without storing anything.
                        val statuses = permissionManager.requestPermissions(listOf(CoarseLocationPermission, FineLocationPermission), rationale, alwaysShow)
                        if (!h1_2.e(statuses)) return Failure(LocationError.PermissionRefused)
                    }
                    // Off was handled above and never reaches here; the branch makes the when
                    // cover every value.
                    LocationAccuracy.Off -> Unit
                }
                // Reached only once the requested permissions were granted.
                permissionRepository.updateStatus(selected)
                return Success(Unit)
            }
        } else {
            return when (selected) {
                // Off fails with its own error and stores nothing.
                LocationAccuracy.Off -> Failure(LocationError.LocationDisabledButOff)
                LocationAccuracy.Approximate, LocationAccuracy.Precise -> {
                    permissionRepository.updateStatus(LocationAccuracy.Off)
                    Failure(LocationError.LocationDisabledButRequested)
                }
            }
        }
    }
}
