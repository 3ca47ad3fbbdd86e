package repository

import app.data.repository.Repository
import app.entities.Location
import app.entities.LocationAccuracy
import app.location.LocationDataSource
import app.permissions.PermissionManager
import app.permissions.model.Permission.LocationPermission.CoarseLocationPermission
import app.permissions.model.Permission.LocationPermission.FineLocationPermission
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import state.LocationParams
import state.LocationState

/** The camera's location: the accuracy chosen for posts and the device location it allows. */
class LocationRepository(
    private val settings: Repository,
    private val locationSource: LocationDataSource,
    private val permissions: PermissionManager,
) {
    /** Disabled while sharing is off or no device location is known yet. */
    fun observeLocationState(): Flow<LocationState> = settings.statusFlow.flatMapLatest { accuracy ->
        when (accuracy) {
            LocationAccuracy.Off -> flowOf(LocationState.Disabled(accuracy))
            else -> locationSource.getUserLocation().map { location ->
                location?.let { LocationState.Enabled(accuracy, Location(longitude = it.longitude, latitude = it.latitude)) }
                    ?: LocationState.Disabled(accuracy)
            }
        }
    }

    /** Coarse permission allows a location, fine permission the precise place name. */
    fun observeLocationParams(): Flow<LocationParams> =
        permissions.arePermissionsAccepted(listOf(CoarseLocationPermission, FineLocationPermission)).map { statuses ->
            LocationParams(
                gpsEnabled = statuses.any { it.accepted },
                includeShortName = statuses.all { it.accepted },
            )
        }
}
