package location

import camera.location.BindLocationPermissionLambda
import camera.location.LocationDependencies
import camera.location.LocationFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import repository.LocationRepository

/** While collected, stores each change of the location permission as the gps term. */
class BindLocationPermissionsWithTermsUseCase internal constructor(
    private val locationRepository: LocationRepository,
    private val dependencies: LocationDependencies,
) {
    operator fun invoke(): Flow<Unit> =
        LocationFlow(locationRepository.observeLocationParams().onEach { BindLocationPermissionLambda(dependencies)(it) })
}
