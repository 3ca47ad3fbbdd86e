/*
 * Builds a location result by reverse geocoding the enabled state's position and pairing the place
 * with the state's accuracy. The repository is public because the collector reads its params
 * updates.
 */
package camera.location

import app.injection2.DispatcherProvider
import repository.LocationRepository
import state.LocationParams
import state.LocationState
import result.LocationResult
import app.entities.Location as Location2
import app.location.LocationDataSource as LocationService
import place.Place
import place.Place.Coordinates

internal class LocationStateUseCase(
    val locationRepository: LocationRepository,
    val dispatcherProvider: DispatcherProvider,
    val geocodingService: LocationService
) {

    suspend fun getLocationWithName(state: LocationState.Enabled, params: LocationParams): LocationResult {
        val location = Location2(state.location.longitude, state.location.latitude)
        // A null geocoding answer gives a result with the accuracy and a null place.
        val geocoded = geocodingService.reverseGeocode(location)?.let { names ->
            val shortName = if (params.includeShortName) names.precise else null
            val fullName = names.approximative
            val coordinates = Coordinates(location.latitude, location.longitude)
            Place(shortName, fullName, coordinates)
        }
        return LocationResult(state.accuracy, geocoded)
    }
}
