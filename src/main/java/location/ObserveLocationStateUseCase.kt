/*
 * Maps each location state from the repository to a ShareLocation, through the collector that
 * resolves a place for that state.
 */
package location

import app.location.ShareLocation
import app.location.UserLocation
import camera.location.FlatMapLatestCollector
import camera.location.LocationStateUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/** The accuracy the next post shares its location with, and the place found for it. */
class ObserveLocationStateUseCase internal constructor(private val locationStateUseCase: LocationStateUseCase) {
    /**
     * flatMapLatest cancels the lookup for an older state when a newer one arrives; a place's
     * short name wins over its full name, and no place gives a null location.
     */
    operator fun invoke(): Flow<ShareLocation> =
        locationStateUseCase.locationRepository.observeLocationState()
            .flatMapLatest { state -> flow { FlatMapLatestCollector(locationStateUseCase)(this, state) } }
            .map { result ->
                ShareLocation(
                    accuracy = result.accuracy,
                    location = result.place?.let { place ->
                        UserLocation(place.shortName ?: place.fullName, place.coordinates.latitude, place.coordinates.longitude)
                    },
                )
            }
}
