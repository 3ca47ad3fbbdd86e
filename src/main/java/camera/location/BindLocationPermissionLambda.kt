/*
 * Forwards the GPS term type and the params' gpsEnabled flag to the injected permission checker on
 * each invocation.
 */
package camera.location

import state.LocationParams
import terms.TermsRepository.TermType

internal class BindLocationPermissionLambda(
    private val locationDependencies: LocationDependencies
) {
    suspend operator fun invoke(locationParams: LocationParams) {
        locationDependencies.permissions.check(TermType.gps, locationParams.gpsEnabled)
    }
}
