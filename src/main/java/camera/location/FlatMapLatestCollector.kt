/*
 * Turns one location state into location results written to a given collector. A disabled state
 * yields one result with its accuracy and no place, while an enabled state follows the
 * repository's params updates through the geocoding lookup.
 */
package camera.location

import state.LocationState
import result.LocationResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest

internal class FlatMapLatestCollector(
    private val locationStateUseCase: LocationStateUseCase
) {

    suspend operator fun invoke(locationCollector: FlowCollector<LocationResult>, locationState: LocationState) {
        when (locationState) {
            is LocationState.Disabled -> locationCollector.emitAll(flowOf(LocationResult(locationState.accuracy, null)))
            is LocationState.Enabled -> {
                // mapLatest cancels a lookup still running when newer params arrive, so only the
                // latest params produce a result.
                locationCollector.emitAll(
                    locationStateUseCase.locationRepository.observeLocationParams()
                        .mapLatest(FetchLocationLambda(locationStateUseCase, locationState))
                )
            }
        }
    }
}
