/*
 * Binds one enabled location state into a suspend function, so each params value is turned into a
 * result by getLocationWithName against that fixed state.
 */
package camera.location

import state.LocationParams
import state.LocationState
import result.LocationResult

internal class FetchLocationLambda(
    private val locationStateUseCase: LocationStateUseCase,
    private val state: LocationState.Enabled
) : suspend (LocationParams) -> LocationResult {

    override suspend fun invoke(params: LocationParams) =
        locationStateUseCase.getLocationWithName(state, params)
}
